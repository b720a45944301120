package com.b3g.banking.umnia.cards;

import static com.b3g.banking.umnia.cards.CardScreens.account;
import static com.b3g.banking.umnia.cards.CardScreens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.TestSession;
import com.b3g.banking.umnia.server.BankServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Top up an account with a bank card (job 17): the fee of the amount's pricing band, the payment
 * page the bank opens in the WebView, and the result the page ends on. The test pays on the page
 * as the customer would (the WebView does not run pages here) and hands its last address to the
 * screen's WebViewClient, as the WebView does.
 */
@RunWith(RobolectricTestRunner.class)
public class AlimentationCompteTest {

    /**
     * Launched fresh for each test in setUp.
     */
    private AlimentationCompteActivity activity;

    @Before
    public void setUp() {
        CardScreens.logIn(TestSession.CUSTOMER);
        activity = launch(AlimentationCompteActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlimentationCompteActivity.class));
        // Three accounts and a maximum of 5000 must be loaded before any amount is typed.
        assertTrue(BankServer.await(() -> activity.accounts.size() == 3 && activity.maxAmount == 5000));
        // Account 0 is the one credited, 00112345671.
        activity.accountSpinner.setSelection(0);
    }

    /** Types the amount, asks for the page, pays it with the card; returns where the page ends. */
    private String pay(String amount, String card) throws Exception {
        activity.amountEditText.setText(amount);
        activity.onValiderClicked(null);
        // The screen loads the payment page into its WebView once the server has opened the
        // top-up.
        assertTrue(BankServer.await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null));
        String page = shadowOf(activity.webView).getLastLoadedUrl();
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        try (InputStream in = get.getInputStream()) {
            // The page must be the payment form before anything is posted to it.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<form"));
        }
        // Everything after "id=" is taken, so id is expected to be the last query parameter.
        String id = page.substring(page.indexOf("id=") + 3);
        // The form is posted to the page's address without its query.
        HttpURLConnection post = (HttpURLConnection) new URL(page.substring(0, page.indexOf('?'))).openConnection();
        // Redirects are not followed, so the 302's Location header, where the page ends, can be
        // read.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // Form-encoded, so the expiry "12/30" is sent as 12%2F30.
            out.write(("id=" + id + "&card=" + card + "&expiry=12%2F30&cvv=123").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, post.getResponseCode());
        String end = post.getHeaderField("Location");
        // The WebView reports each address it reaches this way, and the screen reads the result
        // from it.
        shadowOf(activity.webView).getWebViewClient().doUpdateVisitedHistory(activity.webView, end, false);
        return end;
    }

    @Test
    public void theAccountIsCreditedOnceTheCardPaymentIsAccepted() throws Exception {
        activity.amountEditText.setText("500");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.total_layout).getVisibility());
        // The total appears as soon as an amount is typed: 500 plus the band's fee of 6 gives
        // 506.0.
        assertEquals("506.0 " + activity.getString(R.string.mad), activity.totalTextView.getText().toString());

        assertTrue(pay("500", "4111111111111111").contains("mobile/ok"));
        assertEquals(activity.getString(R.string.success_operation), activity.resultText.getText().toString());
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        // 15250.75 + 500 = 15750.75: the account receives the amount, not the total with the fee.
        assertEquals(15750.75, account("00112345671").get("AvailableBalance").getAsDouble(), 0.001);
    }

    @Test
    public void aRefusedCardLeavesTheAccountAsItWas() throws Exception {
        // This card number is refused, and the page ends on the failure address.
        assertTrue(pay("500", "4111111111111112").contains("mobile/fail"));
        assertEquals(activity.getString(R.string.operation_echouee), activity.resultText.getText().toString());
        // The balance is left at the seed's 15250.75.
        assertEquals(15250.75, account("00112345671").get("AvailableBalance").getAsDouble(), 0.001);
    }

    @Test
    public void anAmountBelowTheFirstBandAsksForNoPage() {
        activity.amountEditText.setText("50");
        activity.onValiderClicked(null);
        // Below the first band no total is shown and no top-up reaches the server.
        assertEquals(View.GONE, activity.findViewById(R.id.total_layout).getVisibility());
        assertEquals(0, BankServer.get().state.getAsJsonArray("topups").size());
    }
}
