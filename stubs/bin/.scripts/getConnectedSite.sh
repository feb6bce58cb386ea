#!/bin/sh
# Stand-in for the printer tools: prints the SSID of the network this computer is on,
# as printer/connected-ssid holds it.
cat "$(dirname "$0")/../../printer/connected-ssid"
