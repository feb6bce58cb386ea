/*
 * Runs the wsulist command for a USB argument on a worker thread, parses its delimited output into
 * Site objects ordered by signal, and keeps the resulting list plus the index of a remembered
 * selection for the Sites panel to read. The constructor builds the command and reads the
 * currently connected site from a script. run performs one refresh and then sets the done flag
 * that Sites polls from its timer. Fields are written on the worker thread and read by the panel,
 * and the panel's refresh-click flag changes how the selection is kept.
 */
package melderia.apps.unix.wsu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SiteSurvey implements Runnable {

	private String cmdPath; 
	
	private String searchSite;
	private String sites;
	private String usb;

	private String[] cells;

	/**
	 * SSID the user picked; after each refresh it is matched against the parsed list to recompute
	 * selected.
	 */
	private String selected_site = "";
	/**
	 * Index into siteList of selected_site; keeps the sentinel set in setSiteDetails when no SSID
	 * matches.
	 */
	private int selected;
	
	private String[] typeCells;
	private int orig_number_of_cells=0;  // index of the last cell, which holds the printer type
	private int number_of_cells = 0;
	private String cType;
	/**
	 * Gates run: when false the single pass skips refresher, leaving the lists as they were.
	 */
	private boolean thread_enable = true;
	private boolean refresh_enable = false;	
	private boolean isDone = false;
	
	private String ssid_connected;
	/**
	 * Output of getConnectedSite.sh, read once in the constructor; a site with this SSID is moved
	 * to the front of the list.
	 */
	private String site_connected;
	
	private Sites caller;
	
	
	private Vector<Site> siteList;  
	private Vector<Site> sortedSites;
	
	private WsuConfig config;
	
	public SiteSurvey(String usb, Sites parentSites) {
		this.caller = parentSites;
		this.usb = usb;
		
		siteList = new Vector<Site>();  
		sortedSites = new Vector<Site>();
		
	    
		config = new WsuConfig();
	     
		// Built from the configured bin directory plus the USB argument; refresher and
		// getPrinterType both run it.
		this.searchSite = config.getString("wsu.bin") + "wsulist -x " + usb;
	     
		// Runs synchronously, so constructing a SiteSurvey blocks until the script finishes.
		this.site_connected = execute(config.getString("wsu.scripts") + "getConnectedSite.sh"); 
		System.out.println("Host connected to : " + site_connected);  
		
	}
	
	
	public void createSearchSite() {
		System.out.println("USB :" + this.usb);
		this.searchSite = config.getString("wsu.bin") + "wsulist -x " + this.usb;
	}
	
	/**
	 * Rebuilds the command and clears the list, then hands the new USB to the panel, whose
	 * restartSurvey starts a fresh SiteSurvey thread instead of reusing this one.
	 */
	public void setUSB(String usb) {
		this.usb = usb;
		createSearchSite();
		resetSites();
		caller.setNewUsb(this.usb);
		caller.restartSurvey();
	}
	

	public void run() {
		// ctr starts at 1 and is decremented each pass, so the loop body runs exactly once.
		int ctr = 1;
		isDone = false;
		do {

	    	 if(thread_enable ) {
				System.out.println("[THREAD 2]: RUN");
	    		try {
					refresher();						
				} catch(Exception e) {
					e.printStackTrace();
				}
	    	 } 
	    	 ctr--;
          
	    } while (ctr > 0);
		
	    System.out.println("[THREAD 2]: EXIT");
		
		// Set only after the pass, so the Sites timer sees true once the list is ready or the
		// refresh has thrown.
		isDone = true;
		
	}
	
	public boolean isDone(){
		return isDone;
	}
	
	public void refresher() {
		
		// run site survey & parse results
		System.out.println("[THREAD 2] wsulist command : " + searchSite);
		// Example output 'ssid=A&&:&&signal=40&&::&&ssid=B&&:&&signal=70&&::&&type=X' splits into
		// three cells, giving two sites and cType 'X'.
		sites = execute(searchSite);
		
		System.out.println("[THREAD 2] Raw : " + sites);
		cells = sites.split("&&::&&");
		number_of_cells = cells.length - 1;  // the last cell is the type entry, not a site
		
		System.out.println("[THREAD 2] Number of sites : " + number_of_cells );
		
		// setSiteDetails reads cells and number_of_cells, so both must be set before this call.
		setSiteDetails();

	    // printer type is taken from the last cell
		     orig_number_of_cells = cells.length - 1;
		     String[] type_key_value = cells[orig_number_of_cells].split("=");
			 cType = type_key_value.length > 1 ? type_key_value[1] : "";
			 System.out.println ("CTYPE:" + cType);
	}
	
	
	// runs wsulist and reads the printer type from the last cell
	public String getPrinterType(){
		// Runs wsulist again on the calling thread, independently of refresher, and overwrites the
		// shared searchSite and sites fields.
		searchSite = config.getString("wsu.bin") + "wsulist -x " + usb;	
		sites = execute(searchSite);		
		typeCells = sites.split("&&::&&");			
		orig_number_of_cells = typeCells.length - 1;
	     String[] type_key_value = typeCells[orig_number_of_cells].split("=");
		 cType = type_key_value.length > 1 ? type_key_value[1] : "";
		 System.out.println ("CTYPE:" + cType);    
		return  cType;
	}
	
	
	private void setSiteDetails() {
			
		Map<String, String> detail_hash = new HashMap<String, String> ();
		
		
		selected = 333; // 333 means no site is selected
		sortedSites.clear();  // clear prior Vector
		int it;
		
		for(it = 0; it < number_of_cells; it++) { 
			
			// Fields are split on '&&:&&' and each on '=', keeping only the text between the first
			// and second '='; a field without '=' maps its key to an empty string.
			String[] details = cells[it].split("&&:&&"); 
			// The one map is reused for every cell; clearing it stops a key from the previous site
			// leaking into this one when absent.
			detail_hash.clear();
            int number_of_details =  details.length; 
            int it2;
			for(it2 = 0 ; it2 < number_of_details; it2++){
                String[] key_value = details[it2].split("=" );
                String key = key_value[0] ;
                String value = "" ;
                if( key_value.length > 1) value = key_value[1];
                if( ( value != null) || (key != null)) detail_hash.put(key, value );
            }
            /* Hash Map Created! */
            
            String ssid = detail_hash.get("ssid"); 
            String signal = detail_hash.get("signal");  
            String security = detail_hash.get("security");
            String channel = detail_hash.get("channel");
            String mode = detail_hash.get("mode");
          
            /* insert ordered by signal strength */
            for(it2 = 0 ; it2 < sortedSites.size(); it2++) {
            	
            	// Insertion scan: stop at the first entry whose strength is at least the new
            	// signal and insert before it, giving ascending order. Example: list [40, 70] and
            	// new 55 stops at 70 (index 1), giving [40, 55, 70]. A signal containing ':' stops
            	// at index 0; a missing or unparsable value throws, is printed, and the scan
            	// continues.
            	Site temp = sortedSites.elementAt(it2);
            	
            	try {
            	 if (signal.contains(":")) break;
            	 
            	if(Integer.parseInt(temp.getStrength()) >= Integer.parseInt(signal)) {
            		System.out.println ("true");
            		break;
            	}
            	}catch(Exception e) {
            		e.printStackTrace();
            	}
            }
			sortedSites.insertElementAt(new Site(ssid, signal, security, channel, mode), it2); 
			
			System.out.println("[THREAD 2] : Parse Data " + ssid +"\t" + signal +"\t" +security );
		}
		
		// On a refresh click the remembered SSID is cleared, so no row matches below and selected
		// keeps its sentinel.
		if(caller.getClickRefeshFlag()) {
			if(sortedSites.size() == number_of_cells) {
				selected_site="";
			}
		}
		
		//MOVE SITE_CONNECTED FORWARD
		for(it = 0; it < number_of_cells; it++) {
        	// Inserting at 0 shifts the matched entry to it+1, so removing it+1 drops the old copy
        	// and the length is unchanged.
        	Site temp = sortedSites.elementAt(it);
        	if(site_connected.equals(temp.getSSID())) {
        		sortedSites.insertElementAt(sortedSites.get(it), 0);
        		sortedSites.removeElementAt(it +1 );
        	}
        }
		
		
		// siteList is the vector handed out by getSites; it is rebuilt only after sorting and
		// reordering are complete.
		siteList.clear();	// clear prior Vector
		for(it = 0; it < number_of_cells; it++) {
			siteList.add(sortedSites.get(it));
			
		}
		
		
		/*******************************************/
		for(it = 0; it < siteList.size(); it++) { // find the index of the selected site
        	Site temp = siteList.elementAt(it);
        	
        	 if (selected_site.equals(temp.getSSID())) {
        		 System.out.println("Match");
        		 selected = it;
        		 break;
        	 }
        }

		/*******************************************/
		System.out.println("[THREAD] : " + selected);

	}	
	
	public Vector getSites() {
		return this.siteList;
	}
	
	public int getNumSites() {
		return siteList.size();
	}
	
	public void resetSites() {
		siteList.clear();
	}
	
	public int getSelected() {
		return this.selected;
	}
	
	/**
	 * Stores the SSID and updates selected if it is in the current list; with no match, selected
	 * keeps its previous value.
	 */
	public void setSelected(String selectedsite) {
		selected_site = selectedsite;
		 for(int it = 0; it < siteList.size(); it++) { // find the index of the selected site
        	Site temp = siteList.elementAt(it);
        	
        	 if (selected_site.equals(temp.getSSID())) {
        		 System.out.println("Match");
        		 selected = it;
        		 break;
        	 }
        }
	}
	
	public void setThreadEnable() {
		thread_enable = true;
		refresh_enable = true;
	}
	
	public void setThreadDisable() {
		thread_enable = false;
		refresh_enable = false;
	}
	
	/**
	 * Reads all of stdout before stderr and joins stdout lines with no separator; stderr is only
	 * logged. An IOException from starting or reading the process ends the JVM with status -1.
	 */
	private String execute(String command) {
		String s = "";
		String retval = "";
		
	    try{
		    Process p = Runtime.getRuntime().exec(command);
		    
		    BufferedReader stdInput = new BufferedReader(new 
		         InputStreamReader(p.getInputStream()));
		
		    BufferedReader stdError = new BufferedReader(new 
		         InputStreamReader(p.getErrorStream()));
		    
		    while((s = stdInput.readLine()) != null) {
		    	retval += s;
		    }
		    while ((s = stdError.readLine()) != null) {
                System.out.println("FROM WSULIST :" + s);
            }
		    stdInput.close();
		    stdError.close();
		} catch (IOException e) {
	        System.out.println("[ERROR]:");
	        e.printStackTrace();
	        System.exit (-1);
	    }
	    return retval;
	}

	
}
