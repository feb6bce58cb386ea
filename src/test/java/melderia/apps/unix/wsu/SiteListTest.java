/*
 * Checks the site list page filled from the printer's survey in printer/networks. It covers the
 * order of the sites, that refresh replaces the list with a new survey, and which page each site
 * leads to by its security. shownSites reads the SSIDs from the list model on the event dispatch
 * thread; chooseAndReturn selects a site, presses Next, checks the page class and goes back.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListModel;

import org.junit.Rule;
import org.junit.Test;

public class SiteListTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    private List<String> shownSites(JList<?> list) {
        return WizardDriver.onEdt(() -> {
            List<String> ssids = new ArrayList<String>();
            ListModel<?> model = list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                // Each list element is a Site, and its SSID is what the assertions compare.
                ssids.add(((Site) model.getElementAt(i)).getSSID());
            }
            return ssids;
        });
    }

    /** Chooses the site, goes on, checks the page it leads to and comes back. */
    private void chooseAndReturn(JList<?> list, String ssid, Class<?> expected) throws Exception {
        WizardDriver.chooseSite(list, ssid);
        driver.click(driver.button("Next >"));
        // The page class is compared right after the click, without waiting for the page.
        assertEquals(expected, driver.page().getClass());
        driver.click(driver.button("< Back"));
        driver.waitForPage(SiteListPage.class);
    }

    @Test
    public void theSurveyIsListedAndEachSiteLeadsOnByItsSecurity() throws Exception {
        JList<?> list = driver.toSiteList();

        // Weakest signal first, the computer's own network (Office) ahead of all.
        assertEquals(List.of("Office", "Cafe", "Campus", "Lab", "Home"), shownSites(list));
        // Survey lines are tab-separated with the SSID first and the security name third; with 10
        // and 80 in the second column, Attic comes before Home.
        driver.write("printer/networks", "Home\t80\tWPA2\t6\tManaged\nAttic\t10\tNone\t1\tManaged\n");
        driver.click(driver.button(new WsuNls().getNls("wsu.printerSelection.refresh")));
        // Refresh replaces the whole list: the five earlier sites are gone and only the two new
        // ones are shown.
        WizardDriver.waitFor(() -> shownSites(list).equals(List.of("Attic", "Home")));
        driver.write("printer/networks", "Office\t55\tWPA\t11\tManaged\nLab\t70\tWEP\t3\tManaged\n"
                + "Cafe\t30\tNone\t1\tManaged\nCampus\t45\tOn\t6\tManaged\n");
        driver.click(driver.button(new WsuNls().getNls("wsu.printerSelection.refresh")));
        WizardDriver.waitFor(() -> shownSites(list).size() == 4);

        // Cafe with None goes straight to the summary, Campus with On to the other-network page,
        // and Office with WPA to the password page.
        chooseAndReturn(list, "Cafe", SummaryPage.class);
        chooseAndReturn(list, "Campus", OtherNetworkPage.class);
        chooseAndReturn(list, "Office", PasswordPage.class);
        // Ticking the check box sends Next to the other-network page rather than to Office's
        // password page.
        driver.click(driver.find(JCheckBox.class, c -> true));
        driver.click(driver.button("Next >"));
        assertEquals(OtherNetworkPage.class, driver.page().getClass());
        driver.click(driver.button("< Back"));
        driver.waitForPage(SiteListPage.class);

        driver.click(driver.button("< Back"));
        // Back from the site list returns to the USB connect page.
        driver.waitForPage(UsbConnectPage.class);
    }

    @Test
    public void aSurveyWithoutAPrinterTypeIsListed() throws Exception {
        // An empty printer type file still gives the same five sites in the same order.
        driver.write("printer/type", "");
        assertEquals(List.of("Office", "Cafe", "Campus", "Lab", "Home"), shownSites(driver.toSiteList()));
    }

    @Test
    public void inTestModeTheSiteListWaitsWithoutASurvey() throws Exception {
        driver.startAtWelcome();
        driver.click(driver.button("Next >"));
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        // TestMode is set in the session after the USB connect page and before Next, so the site
        // list shows the searching label instead of a survey.
        driver.session().set("TestMode", "true");
        driver.click(driver.button("Next >"));
        driver.waitForPage(SiteListPage.class);
        assertNotNull(driver.label(new WsuNls().getNls("wsu.searchingPanel.search")));
    }
}
