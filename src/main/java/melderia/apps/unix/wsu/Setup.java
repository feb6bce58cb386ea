/*
 * Runs the printer setup on its own thread and reports progress to the Connecting parent through
 * setit. The steps are a fixed sequence of waits and the configuration command. It then repeatedly
 * fetches the printer's IP address with wsuconfig -ip on the parent's USB path and pings it. A
 * failing IP command goes to showerror with a code, and exhausted pings go to showerror2. Any
 * interrupted sleep ends the JVM.
 */
package melderia.apps.unix.wsu;

import java.util.Vector;

public class Setup implements Runnable{
	
	private String conf_cmd;
	private String troublecode;
	private String ipaddress;
	private String transmitted;
	private String ping_cmd;
	private Vector conf_ret;
	private Vector ping_ret;
	private Vector reset_ret;
	private Vector getip_ret;
	private Vector troublecode_ret;
	private Vector ip_ret;
	private Connecting parent;
	private boolean status;
	private WsuConfig config;

	public Setup(String cmd, Connecting parent){
		this.conf_cmd = cmd;
		this.parent = parent;
		config = new WsuConfig();
	}

	public void run(){
		configure();
	}
	
	public int configure()
	{
		// Allows up to 15 IP-and-ping attempts.
		int ping_retry = 15;
		SystemAction sys = new SystemAction();

		System.out.println("Resetting printer....");
		try{
			Thread.sleep(3000);
		}catch(Exception e){
			System.out.println("[ERROR]:");
			e.printStackTrace();
			// An interrupted wait stops the whole process with exit status -1 instead of
			// continuing setup.
			System.exit(-1);
		}
		parent.setit(1001);
		System.out.println("Printer INA now ready....");
		try{
			Thread.sleep(5000);
		}catch(Exception e){
			System.out.println("[ERROR]:");
			e.printStackTrace();
			System.exit(-1);
		}
		parent.setit(2001);
		System.out.println("Configuring printer....");
		conf_ret = sys.execute(conf_cmd, false);
		parent.setit(3001);
		System.out.println("config="+sys.getExitValue());
		
		try{
			Thread.sleep(30000);
		}catch(Exception e){
			System.out.println("[ERROR]:");
			e.printStackTrace();
			System.exit(-1);
		}
		
		System.out.println("Getting trouble code....");
		parent.setit(4001);
		System.out.println("trouble code="+sys.getExitValue());
		
		try{
			Thread.sleep(30000);
		}catch(Exception e){
			System.out.println("[ERROR]:");
			e.printStackTrace();
			System.exit(-1);
		}

		while(ping_retry>0)
		{
			System.out.println("Getting ip address....");
			ip_ret = sys.execute(config.getString("wsu.bin")+"wsuconfig -ip "+parent.getUsb(),false);
			int iExitValue = sys.getExitValue();
			// A nonzero exit ends configure immediately, so setit(5001) is not reached on this
			// path.
			if(iExitValue!=0){
				System.out.println("Unable to get ip address");
				// unknown exit codes are reported as error 7
				if(iExitValue!=1&&iExitValue!=2&&iExitValue!=3&&iExitValue!=4&&iExitValue!=5&&iExitValue!=7){
					iExitValue = 7;
				}
				parent.showerror(iExitValue);
				return 0;
			}
			System.out.println("ret="+sys.getExitValue());
			// The first output line of wsuconfig -ip is taken as the address.
			ipaddress = (String)ip_ret.elementAt(0);
			System.out.println("ip="+ipaddress);
			status = isReachable(ipaddress);
			System.out.println("IP is "+(status?"REACHABLE":"NOT Reachable"));
			ping_retry--;
			System.out.println("Retries left: "+ping_retry);
			if(status){
				break;
			}
		}
		// If the last attempt succeeds, ping_retry is 0 but status is true, so no error is shown.
		// In both cases the final progress value is still sent.
		if(ping_retry==0&&status==false){
			parent.showerror2();
		}
		parent.setit(5001);
		
		return 0;
	}
	
	private boolean isReachable(String host){
		boolean ret = false;
        if(null != host && !host.isEmpty()) {
            try{
                System.out.println("Pinging "+host+"...");
				int exitval;
				// 5 second timeout so an unreachable host does not block for long
				Process process = Runtime.getRuntime().exec(new String[]{ "ping","-w 5",host });
				// Blocks until ping exits; exit code 0 is the only result counted as reachable,
				// and any exception leaves false.
				exitval = process.waitFor();
                if (exitval==0) {
					ret = true;
				}
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
	}
}
