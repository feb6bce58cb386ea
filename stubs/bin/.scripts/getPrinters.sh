#!/bin/sh
# Stand-in for the printer tools: the printers connected by USB are the lines of
# printer/printers (model&&:&&endpoint), all of the release's manufacturer.
#   getPrinters.sh -c MANUFACTURER   prints how many are connected
#   getPrinters.sh -q MANUFACTURER   prints their lines
printers="$(dirname "$0")/../../printer/printers"
case "$1" in
    -c) grep -c . "$printers" ;;
    -q) grep . "$printers" ;;
    *) echo "usage: getPrinters.sh -c|-q MANUFACTURER" >&2; exit 2 ;;
esac
exit 0
