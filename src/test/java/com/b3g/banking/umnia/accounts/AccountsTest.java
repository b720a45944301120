/*
 * Robolectric tests of the accounts, circle, financing and deposit screens. Each test logs in,
 * opens its screen from the home activity through that activity's own click handlers, and waits
 * with BankServer.await until the data loads in the background. Results are checked against the
 * server's seeded data. Some tests first change the server state, for example by removing
 * relations or currencies, and then check that the screens still show the right thing.
 */
package com.b3g.banking.umnia.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.b3g.banking.umnia.Activities.DepositsActivity;
import com.b3g.banking.umnia.Activities.FundingActivity;
import com.b3g.banking.umnia.Activities.MesComptesActivity;
import com.b3g.banking.umnia.Activities.MonCercleActivity;
import com.b3g.banking.umnia.Fragments.Blur.DepositDetailDialogFragment;
import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.server.BankServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11, 12, 15 and 16: an account's operations, the circle's accounts and operations, the
 * financing situation and unpaid instalments, the investment deposits and their monthly details.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Kept from login so that tests can change the seeded data before a screen requests it.
     */
    private BankServer server;

    @Before
    public void setUp() {
        server = Screens.logIn();
    }

    @Test
    public void accountsShowTheFirstAccountsOperationsNewestFirstAndTheirDetail() {
        // Opens the screen through the home screen's click handler rather than an intent, so the
        // extras the handler sets are tested too.
        MesComptesActivity screen = Screens.open(MesComptesActivity.class, home -> home.onMesComptesClicked(null));
        assertTrue(BankServer.await(() -> screen.operations.size() == 5));
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals("VIREMENT SALAIRE NOVEMBRE", screen.operations.get(0).getLabel());
        assertEquals(View.GONE, screen.noOperationText.getVisibility());

        Screens.tapRow(screen.recyclerView, 1);
        // Moves the main looper's clock forward 600 ms, so that work posted with a delay after the
        // tap, such as showing the detail, has run before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VirementDetailDialogFragment detail = (VirementDetailDialogFragment) screen.fragmentManager.findFragmentByTag("operationsAccount");
        assertNotNull(detail);
        assertEquals(screen.operations.get(1).getLabel(), detail.descriptionText.getText().toString());
        // The detail must show the tapped row, index 1, and not the first one.
        assertEquals(View.VISIBLE, detail.rootLayout.getVisibility());
    }

    @Test
    public void accountTappedOnHomeOpensOnItsPage() {
        MesComptesActivity screen = Screens.open(MesComptesActivity.class, home -> {
            // Selects the second account on the home pager and then fires the pager's click
            // listener, as a tap on that card does; the accounts screen must open on the same
            // page.
            home.accountsPager.setCurrentItem(1);
            home.accountPagerAdapter.eventListener.onClickListener();
        });
        assertTrue(BankServer.await(() -> screen.operations.size() == 2));
        assertEquals(1, screen.viewPager.getCurrentItem());
        // the digital account has no operation yet
        screen.viewPager.setCurrentItem(2);
        // Swiping to page 2 loads that account's operations; since it has none, the empty text
        // must appear and the list must be cleared.
        assertTrue(BankServer.await(() -> screen.noOperationText.getVisibility() == View.VISIBLE));
        assertTrue(screen.operations.isEmpty());
    }

    @Test
    public void circleShowsTheRelatedCustomersAccountsAndOperations() {
        MonCercleActivity screen = Screens.open(MonCercleActivity.class, home -> home.onMonCercleClicked(null));
        assertTrue(BankServer.await(() -> screen.operations.size() == 2));
        assertEquals(2, screen.accounts.size());
        assertEquals("00176543211", screen.accounts.get(0).getAccountNumber());
        assertEquals(View.GONE, screen.noRelationsText.getVisibility());
        assertEquals("PAIEMENT CARTE ZARA", screen.operations.get(0).getLabel());
    }

    @Test
    public void customerWithoutRelationsSeesNoCircle() {
        // Removes the relations entry keyed 1234567 from the server state before the screen asks
        // for it, so no related account comes back.
        server.state.getAsJsonObject("relations").remove("1234567");
        MonCercleActivity screen = Screens.open(MonCercleActivity.class, home -> home.onMonCercleClicked(null));
        assertTrue(BankServer.await(() -> screen.noRelationsText.getVisibility() == View.VISIBLE));
        assertTrue(screen.accounts.isEmpty());
    }

    @Test
    public void financingSituationAndUnpaidTabs() {
        FundingActivity screen = Screens.open(FundingActivity.class, home -> home.onFundingClicked(null));
        assertTrue(BankServer.await(() -> screen.situationFragment.situationItems.size() == 2));
        assertEquals("MRB-2022-0042", screen.situationFragment.situationItems.get(0).getFolderNumber());

        Screens.tap(screen.rbtnimpayes);
        // Waits until the unpaid tab's fragment is resumed and has its adapter, the sign that its
        // list has loaded, before the list is read.
        assertTrue(BankServer.await(() -> screen.impayeFragment.isResumed() && screen.impayeFragment.adapter != null));
        // only the financing with unpaid instalments is listed
        assertEquals(1, screen.impayeFragment.unpaidItems.size());
        assertEquals("MRB-2024-0108", screen.impayeFragment.unpaidItems.get(0).getFolderNumber());
        assertEquals(View.GONE, screen.impayeFragment.emptyText.getVisibility());
    }

    @Test
    public void depositsShowTheContractAndItsMonthlyProfits() {
        DepositsActivity screen = Screens.open(DepositsActivity.class, home -> home.onDepositsClicked(null));
        // Waits for the four monthly rows of the single deposit contract.
        assertTrue(BankServer.await(() -> screen.detailDIs.size() == 4));
        assertEquals(1, screen.diModels.size());
        assertEquals(View.VISIBLE, screen.headerLayout.getVisibility());
        // the seed's contract: 60 to the client, 40 to the bank (MUDARIB)
        assertEquals("Répartition des bénéfices : 60% client / 40% banque", Screens.text(screen, R.id.repartition));
        // July: 17 of 31 days, 50000 x 0.36% x 60%
        assertEquals("17", screen.detailDIs.get(0).getInvstdays());
        // 50000 x 0.0036 = 180 for the month, x 0.6 = 108 for the client, x 17 / 31 days =
        // 59.2258, shown rounded to 59.23.
        assertEquals("59.23", screen.detailDIs.get(0).getPart_benificaire());

        Screens.tapRow(screen.recyclerView, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        DepositDetailDialogFragment detail = (DepositDetailDialogFragment) screen.fragmentManager.findFragmentByTag("DetailDI");
        assertNotNull(detail);
        assertEquals("31", detail.investmentDaysText.getText().toString());
        // Only the start of the text is compared with entry 8 of the months array; the rest of the
        // label may vary.
        assertTrue(detail.monthText.getText().toString().startsWith(screen.getResources().getStringArray(R.array.months)[8]));
        // a readable width, not a word a line
        assertTrue(detail.getDialog().getWindow().getDecorView().getWidth() > screen.getWindow().getDecorView().getWidth() / 2);
    }

    /** The number and label each page of an accounts pager shows. */
    static java.util.List<String> pages(androidx.viewpager.widget.ViewPager pager) {
        java.util.List<String> pages = new java.util.ArrayList<>();
        // Reads only the pages that the pager holds as child views at the moment, not every page
        // of its adapter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            pages.add(((android.widget.TextView) page.findViewById(R.id.txt_numero_compte)).getText()
                    + " " + ((android.widget.TextView) page.findViewById(R.id.txt_label)).getText());
        }
        return pages;
    }

    @Test
    public void anAccountWithoutCurrencyStillShowsItsNumberAndLabel() {
        // Removes the currency from the seeded account before the home screen loads, so the card
        // is built without it.
        server.account("00112345671").remove("Currency");
        com.b3g.banking.umnia.Activities.MainActivity home = Screens.home();
        Screens.idle();
        // The list of pages is the assertion's message, so a failure shows what the cards
        // displayed.
        assertTrue(pages(home.accountsPager).toString(), pages(home.accountsPager).contains("00112345671 Compte chèque"));

        server.account("00176543211").remove("Currency");
        MonCercleActivity circle = Screens.open(MonCercleActivity.class, main -> main.onMonCercleClicked(null));
        assertTrue(BankServer.await(() -> circle.operations.size() == 2));
        assertTrue(pages(circle.viewPager).toString(), pages(circle.viewPager).contains("00176543211 Compte courant"));
    }
}
