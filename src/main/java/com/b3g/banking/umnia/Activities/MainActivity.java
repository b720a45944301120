/*
 * The home screen behind the side drawer: it shows a user header, a language picker, and swipeable
 * pagers of the user's accounts and cards, with click handlers that open the other screens. For
 * the user info, the cards and the accounts, onCreate first checks AppCaches. If a value is
 * cached, it fills the view straight away. Otherwise it shows a spinner and asks a repository,
 * which reports back through the delegate callbacks below; those callbacks refill the shared
 * lists, rebuild the pager and write the result back to AppCaches. Any pause finishes the activity
 * unless navigatingAway is true, which onResume resets and clearCachesAndClose sets before posting
 * a recreate after a language change.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.listeners.LanguageListener;
import app.listeners.LanguageRecreateRunnable;
import app.listeners.MainNavigationListener;
import app.listeners.MainProfileClickListener;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Activities.demande_de_cloture.DemandeDeClotureActivity;
import com.b3g.banking.umnia.Activities.upload_de_documents.UploadDeDocumentsActivity;
import com.b3g.banking.umnia.Activities.virements_permanents.MesVirementPermanentsActivity;
import com.b3g.banking.umnia.Adapters.AccountPagerAdapter;
import com.b3g.banking.umnia.Adapters.CartePager2Adapter;
import com.b3g.banking.umnia.Adapters.LanguageAppAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Language;
import com.b3g.banking.umnia.Entities.User;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Accounts.AccountDelegate;
import com.b3g.banking.umnia.Repositories.Accounts.AccountRepository;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Repositories.User.UserDelegate;
import com.b3g.banking.umnia.Repositories.User.UserRepository;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.google.android.material.navigation.NavigationView;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * Acts as the delegate for all three repositories. Only the user-info, card-list and account-list
 * callbacks do work; the PIN, delivery-flag, renewal, recharge, history and operation callbacks
 * required by the interfaces are empty here.
 */
public class MainActivity extends BaseActivities implements AccountDelegate, CardDelegate, UserDelegate {

    /**
     * Stays null until it is read from AppCaches in onCreate or set by onSuccessGetInfo;
     * populateUserInfo does nothing while it is null.
     */
    public Info info = null;

    /**
     * These lists are final and are cleared and refilled in place, never replaced. Each pager
     * setup hands the current list to a new adapter, and the pager click listeners read from these
     * same lists by the pager's current position.
     */
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public final ArrayList<Card> cards = new ArrayList<>();
    /**
     * Filled by Language.defaultData in onCreate. The language label code reads index 0 for the
     * non-Arabic case and index 1 for Arabic, so it needs at least two entries.
     */
    public final ArrayList<Language> languages = new ArrayList<>();

    /**
     * Each repository is built with this activity as its delegate, so results come back to the
     * callbacks in the API section.
     */
    public AccountRepository accountRepository;
    public CardRepository cardRepository;
    public UserRepository userRepository;

    public DrawerLayout drawerLayout;

    public ProgressBar userInfoProgress;
    public ViewGroup userInfoLayout;
    public TextView nameInitialsText;
    public TextView fullNameText;


    public ProgressBar accountsProgress;
    public ViewPager accountsPager;
    public PageIndicatorView accountsIndicator;
    public AccountPagerAdapter accountPagerAdapter;
    public ProgressBar cardsProgress;
    public ViewPager cardsPager;
    public PageIndicatorView cardsIndicator;
    public CartePager2Adapter cardPagerAdapter;

    public TextView noCardText;
    public ViewGroup languageSelectLayout;
    public TextView selectedLanguageText;
    public TextView languageFlagText;
    public RecyclerView languageList;
    public LanguageAppAdapter languageAdapter;
    public Session session;

    /**
     * Guards onPause: when false, pausing finishes the activity. onResume resets it to false, and
     * clearCachesAndClose sets it to true so the pause caused by the language recreate does not
     * finish the screen.
     */
    public boolean navigatingAway = false;
    /**
     * Ids of the "new" badge images. onCreate shows or hides each one according to
     * AppConfig.isNewTagActive() and skips any id whose lookup returns null.
     */
    public int[] newTagViewIds = new int[]{
            R.id.new_in_cards, R.id.new_in_virment,
            R.id.new_in_virment_permanent, R.id.new_in_pin_carte
    };




/*
* ###############################################################
* ############### OVERIDE METHODS
* ###############################################################
* */


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This call replaces all system UI visibility flags with just the light status bar flag,
        // so status bar icons are drawn dark on the colour set on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppTools.changeStatusBarColorTo(this, R.color.color_bar);
        // The context field is assigned before the repositories and the Session are built, because
        // they receive it.
        context = this;

        accountRepository = new AccountRepository(this, this);
        cardRepository = new CardRepository(context, this);
        userRepository = new UserRepository(context, this);

        // The getExtras() null check runs first. The success dialog is shown only when the
        // launching intent carries a non-empty RADICAL_PASSWORD extra.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getStringExtra("RADICAL_PASSWORD"))){
            Dialogs.alertDialog(context,"",getString(R.string.success_changement_de_mot_de_passe));
        }

        session = new Session(context);
        // Records in the session that the user is connected, before any data is loaded.
        session.setUserAlreadyConnected();

        // Any exception in this block, such as a view missing from the layout, is swallowed, so
        // the rest of onCreate still runs.
        try {
            TextView factureView = findViewById(R.id.btn_billing);
            factureView.setTextColor(getResources().getColor(R.color.app_text_color));
            findViewById(R.id.lay_paiement_facture).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_recharge).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_fatourati).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        userInfoLayout = findViewById(R.id.layout_user_info);
        userInfoProgress = findViewById(R.id.progressBar_user_info);
        nameInitialsText = findViewById(R.id.txt_name_title);
        fullNameText = findViewById(R.id.txt_nom);

        accountsProgress = findViewById(R.id.progressBar_accounts);
        accountsPager = findViewById(R.id.compte_viewpager);
        accountsIndicator = findViewById(R.id.compteIndicatorView);
        // Both page indicators start invisible; the pager setup methods make them visible once
        // there is data to count.
        accountsIndicator.setVisibility(View.INVISIBLE);
        cardsProgress = findViewById(R.id.progressBar_cards);
        noCardText = findViewById(R.id.txt_no_card);
        cardsPager = findViewById(R.id.carte_viewpager);
        cardsIndicator = findViewById(R.id.carteIndicatorView);
        cardsIndicator.setVisibility(View.INVISIBLE);

        selectedLanguageText = findViewById(R.id.txt_selected_lang);
        languageFlagText = findViewById(R.id.txt_language);

        languageSelectLayout= findViewById(R.id.lay_select_lang);
        languageList = findViewById(R.id.recyclerView);
        // The RecyclerView needs a layout manager before it can display the language rows bound
        // below.
        languageList.setLayoutManager(new LinearLayoutManager(context));

        userInfoLayout.setOnClickListener(new MainProfileClickListener(this));

        // A badge id not present in this layout returns null and is skipped, so the array may hold
        // ids from other layouts.
        for (int id : newTagViewIds){
            ImageView imageView = findViewById(id);
            if (imageView != null){
                imageView.setVisibility(AppConfig.isNewTagActive() ? View.VISIBLE : View.GONE);
            }
        }

        // session.getLanguage() must not be null here, because equals is called on it. If it
        // matches the Arabic enum string, the label uses the Arabic typeface, languages.get(1) and
        // a fixed glyph as the flag text. Otherwise it uses the France typeface and
        // languages.get(0), and the flag text is the stored code in upper case, so "en" would show
        // "EN".
        Language.defaultData(context, languages);
        if (session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
            Typeface face = AppTools.appTextTypeFace(context, Enums.LANGUAGE.ARABIC);
            selectedLanguageText.setTypeface(face);
            selectedLanguageText.setText(languages.get(1).getLang());
            languageFlagText.setText("ع");
        } else {
            Typeface face = AppTools.appTextTypeFace(context, Enums.LANGUAGE.FRANCE);
            selectedLanguageText.setTypeface(face);
            selectedLanguageText.setText(languages.get(0).getLang());
            languageFlagText.setText(session.getLanguage().toUpperCase());
        }



        languageAdapter = new LanguageAppAdapter(context, languages);
        languageList.setAdapter(languageAdapter);
        // Language picks in the list go to a LanguageListener that holds this activity.
        languageAdapter.setOnDataChangeListener(new LanguageListener(this));

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));

        // These drawer entries are forced visible and the language menu row is hidden. The
        // lay_cloture and lay_upload settings are then overridden by updateClotureVisibility just
        // below.
        findViewById(R.id.lay_mon_conseiller).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_claim).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_opinion).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_cloture).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_upload).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_menu_language).setVisibility(View.GONE);

        // This keeps the closure and upload entries visible only when
        // AppCaches.getAccountDigital() is non-null, undoing the unconditional VISIBLE set above.
        updateClotureVisibility();

        findViewById(R.id.row_alimentation_compte_par_carte).setVisibility(View.VISIBLE);
        findViewById(R.id.row_virements_permanents).setVisibility(View.VISIBLE);
        findViewById(R.id.row_pin_carte).setVisibility(View.VISIBLE);

        // Cached user info is shown at once. Otherwise the header is dimmed to 5% opacity with a
        // spinner until onSuccessGetInfo calls populateUserInfo, which restores full opacity.
        if (AppCaches.getConnectedUser() != null) {
            info = AppCaches.getConnectedUser();
            populateUserInfo();
        } else {
            userInfoProgress.setVisibility(View.VISIBLE);
            userInfoLayout.setAlpha(0.05f);
            userRepository.getUserInfo();
        }

        // With cached cards, the pager is built immediately. Otherwise the list is emptied, a
        // spinner is shown and the repository is asked for the cards. Both onSuccessGetCards and
        // onFailedGetCards end in setupCardsPager, so the spinner is cleared either way.
        if (AppCaches.getCardsConnectedUser() != null) {
            cards.clear();
            cards.addAll(AppCaches.getCardsConnectedUser());
            setupCardsPager();
            cardsIndicator.setVisibility(View.VISIBLE);
        } else {
            noCardText.setVisibility(View.GONE);
            cardsProgress.setVisibility(View.VISIBLE);
            noCardText.setVisibility(View.GONE);
            cards.clear();
            cardRepository.getAllCards();
        }

        // With cached accounts, the pager is built immediately. Otherwise the spinner stays until
        // onSuccessGetAccounts runs; the failure callback is empty, so on failure the spinner
        // remains.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.clear();
            accounts.addAll(AppCaches.getAccountsConnectedUser());
            setupAccountsPager();
        } else {
            accountsProgress.setVisibility(View.VISIBLE);
            accountRepository.getAllAccount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause, including the one caused by startActivity in the click handlers, finishes
        // this activity unless navigatingAway was set.
        if (!navigatingAway)
            finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigatingAway = false;
        // Runs on every resume, so isFirstOpen is false from the first time the home screen is
        // shown.
        AppConstants.isFirstOpen = false;
        AppTools.hideSoftKeyboard(this);
        AppTools.showAppLog("MainActivity", "CUSToMER ID = "+ AppConstants.CUSTOMER_ID);
    }

    @Override
    public void onBackPressed() {
        // The back press closes layers in order: the language panel first, then the open drawer.
        // Only when neither is showing does it log out, the same as onLogoutClicked.
        if (languageSelectLayout.getVisibility() == View.VISIBLE)
            languageSelectLayout.setVisibility(View.GONE);
        else if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else {
            DataSettings settings = new DataSettings(context);
            settings.logOut();
        }
    }

    /*
     * ###############################################################
     * ############### EVENTS
     * ###############################################################
     *
     * Click handlers taking a View, bound from the layouts.
     *
     * */
    public void onNotificationClicked(View view) {
        // The click handlers below each build an explicit intent for one screen and start it. Some
        // add a FROM extra set to MAIN, or another flag, so the target knows where it came from.
        Intent i = new Intent(context, NotificationsActivity.class);
        startActivity(i);
    }

    public void onPinCarteClicked(View view) {
        Intent intent = new Intent(context, MesCartesActivity.class);
        // Opens the same screen as onMesCartesClicked, but with isAction set to true.
        intent.putExtra("isAction", true);
        startActivity(intent);
    }

    public void onMaBanqueClicked(View view){
        drawerLayout.openDrawer(GravityCompat.START);
        // The closure and upload entries are re-checked each time the drawer opens, so they follow
        // the digital-account cache as it stands at that moment rather than as it stood in
        // onCreate.
        updateClotureVisibility();
    }

    public void onMesCartesClicked(View view){
        Intent i = new Intent(context, MesCartesActivity.class);
        startActivity(i);
    }

    public void onMesComptesClicked(View view){
        Intent i = new Intent(context, MesComptesActivity.class);
        startActivity(i);
    }

    public void onMesRelevesClicked(View view){
        Intent i = new Intent(context, MesRelevesActivity.class);
        startActivity(i);
    }

    public void onMesDotationsClicked(View view){
        Intent i = new Intent(context, MesDotationsActivity.class);
        startActivity(i);
    }

    public void onMesChequeLcnClicked(View view){
        Intent i = new Intent(context, MesChequeLcnActivity.class);
        startActivity(i);
    }

    public void onMesImpayesClicked(View view){
        Intent i = new Intent(context, MesImpayesActivity.class);
        startActivity(i);
    }

    public void onMesFavouritesClicked(View view){
        Intent i = new Intent(context, MesFavorisActivity.class);
        startActivity(i);
    }

    public void onMesCartesMaysaraClicked(View view){
        Intent i = new Intent(context, MesCartesMaysaraActivity.class);
        startActivity(i);
    }

    public void onMesBeneficiairesClicekd(View view){
        Intent i = new Intent(context, MesBeneficiairesActivity.class);
        startActivity(i);
    }

    public void onMesVirementPermanentsClicked(View view){
        Intent i = new Intent(context, MesVirementPermanentsActivity.class);
        startActivity(i);
    }

    public void onFundingClicked(View view){
        Intent i = new Intent(context, FundingActivity.class);
        startActivity(i);
    }

    public void onFinancementClicked(View view) {
        Intent i = new Intent(context, SimulationFinancementActivity.class);
        startActivity(i);
    }

    public void onDepositsClicked(View view){
        Intent i = new Intent(context, DepositsActivity.class);
        startActivity(i);
    }

    public void onCovid19Clicked(View view){
        Intent i = new Intent(context, DonsCovidActivity.class);
        startActivity(i);
    }

    public void onEditerRibClicked(View view){
        Intent i = new Intent(context, EditerRibActivity.class);
        startActivity(i);
    }

    public void onLogoutClicked(View view){
        DataSettings settings = new DataSettings(context);
        settings.logOut();
    }

    public void onAideAssistanceClicked(View view){
        // Passes FROM=MAIN, as onAboutClicked, onContactezNousClicked, onNosAgencesClicked and
        // onCGUClicked also do.
        startActivity(new Intent(context, AideAssistanceActivity.class).putExtra("FROM", Enums.FROM_ACTIVITY.MAIN.toString()));
    }

    public void onMessagesClicked(View view) {
        Intent intent = new Intent(context, MessageActivity.class);
        startActivity(intent);
    }

    public void onRechargeTelecomClicked(View view){
        Intent i = new Intent(context, RechargeTelecomActivity.class);
        startActivity(i);
    }

    public void onPaiementDeVignetteClicked(View view){
        Intent i = new Intent(context, PaiementVignetteActivity.class);
        startActivity(i);
    }

    public void onFatouratiClicked(View view){
        Intent i = new Intent(context, FatouratiActivity.class);
        startActivity(i);
    }

    public void onCoursChangeClicked(View view){
        Intent i = new Intent(context, CoursChangeActivity.class);
        startActivity(i);
        // This handler calls finish itself right after starting the exchange-rate screen, without
        // relying on onPause.
        finish();
    }

    public void onAboutClicked(View view){
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("FROM", Enums.FROM_ACTIVITY.MAIN.toString());
        startActivity(intent);
    }

    public void onDemandeDeClotureClicked(View view) {
        // Returns silently when there is no digital account in the cache, matching
        // updateClotureVisibility, which hides this entry in that case.
        if (AppCaches.getAccountDigital() == null) return;

        Intent i = new Intent(context, DemandeDeClotureActivity.class);
        startActivity(i);
    }

    public void onUploadDocumentsClicked(View view) {
        Intent i = new Intent(context, UploadDeDocumentsActivity.class);
        startActivity(i);
    }

    public void onMessagesRecusClicked(View view){
        Intent i = new Intent(context, MessagesRecusActivity.class);
        startActivity(i);
    }

    public void onMessagesEnvoyesClicked(View view){
        Intent i = new Intent(context, MessagesEnvoyesActivity.class);
        startActivity(i);
    }

    public void onNouveauMesssageClicked(View view){
        Intent i = new Intent(context, NouveauMessageActivity.class);
        startActivity(i);
    }

    public void onTransfertCompteACompteClicked(View view){
        Intent i = new Intent(context, TransfertCompteACompteActivity.class);
        startActivity(i);
    }

    public void onMonConseillerClicked(View view){
        Intent i = new Intent(context, MonConseillerActivity.class);
        startActivity(i);
    }

    public void onContactezNousClicked(View view){
        Intent i = new Intent(context, ContactezNousActivity.class);
        i.putExtra("FROM", Enums.FROM_ACTIVITY.MAIN.toString());
        startActivity(i);
    }

    public void onClaimClicked(View view){
        Intent i = new Intent(context, ClaimActivity.class);
        startActivity(i);
    }

    public void onOpinionClicked(View view){
        Intent i = new Intent(context, YourOpinionActivity.class);
        startActivity(i);
    }

    public void onAlimentationCompteClicked(View view){
        Intent intent = new Intent(context, AlimentationCompteActivity.class);
        startActivity(intent);
    }

    public void onVirementClicked(View view){
        Intent intent = new Intent(context, VirementActivity.class);
        startActivity(intent);
    }

    public void onOptionVirementClicked(View view){
        // Opens the same activity with the same empty intent as onVirementClicked.
        Intent intent = new Intent(context, VirementActivity.class);
        startActivity(intent);
    }

    public void onOptionVirementHistoriesClicked(View view){
        Intent intent = new Intent(context, VirementHistoriqueActivity.class);
        startActivity(intent);
    }

    public void onPaiementDeFactureClicked(View view){
        Intent intent = new Intent(context, PaiementDeFactureActivity.class);
        // The TYPE extra tells the shared bill-payment screen which flow to run.
        intent.putExtra("TYPE", Enums.PF_TYPE.PAIEMENT_FACTURE.toString());
        startActivity(intent);
    }

    public void onActivationdeCompteClicked(View view){
        Intent intent = new Intent(context, ActivationCompteActivity.class);
        startActivity(intent);
    }

    public void onRechargeCarteClicked(View view){
        Intent intent = new Intent(context, RechargeCarteActivity.class);
        startActivity(intent);
    }

    public void onLangueClicked(View view){
        // Shows the language panel. onLayoutLangClicked, a language change and the back press all
        // hide it again.
        languageSelectLayout.setVisibility(View.VISIBLE);
    }

    public void onLayoutLangClicked(View view){
        languageSelectLayout.setVisibility(View.GONE);
    }

    public void onMonCercleClicked(View view){
        Intent intent = new Intent(context, MonCercleActivity.class);
        startActivity(intent);
    }

    public void onNosAgencesClicked(View view){
        Intent i = new Intent(context, NosAgencesActivity.class);
        i.putExtra("FROM", Enums.FROM_ACTIVITY.MAIN.toString());
        startActivity(i);
    }

    public void onCGUClicked(View view){
        Intent i = new Intent(context, CGUActivity.class);
        i.putExtra("FROM", Enums.FROM_ACTIVITY.MAIN.toString());
        startActivity(i);
    }

    /*
    * ###############################################################
    * ############### OVERIDE METHODS API
    * ###############################################################
    * */

    @Override
    public void onFailedGetInfo(String message) { }

    /**
     * Stores the result and fills the header. onFailedGetInfo is empty, so after a failure the
     * header stays dimmed with its spinner showing.
     */
    @Override
    public void onSuccessGetInfo(Info info) {
        this.info = info;
        populateUserInfo();
    }

    @Override
    public void onFailedGetCards(String message) {
        // On failure, the pager is built from the cards list, which onCreate emptied before
        // fetching. The count is then 0 and the "no card" text becomes visible.
        setupCardsPager();
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cardsResult) {
        cards.clear();
        cards.addAll(cardsResult);
        // Caching the result lets a later onCreate build the card pager without fetching again.
        AppCaches.setCardsConnectedUser(cardsResult);
        setupCardsPager();
    }

    /**
     * This and the card callbacks that follow belong to flows started elsewhere and do nothing on
     * the home screen.
     */
    @Override
    public void onFailedGetMaysaraCardHistory(Card c, String message) {

    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> list) {

    }

    @Override
    public void onFailedPrePINRecalcul() {

    }

    @Override
    public void onSucessPrePINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String message) {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String message) {

    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {
    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String message) {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {
    }

    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onSuccessPreUpdate() {
    }

    @Override
    public void onFailedPostupdateRenewalFlag(String message) {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {
    }

    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onPostRechargeFailed(String message) {

    }

    @Override
    public void onPostRechargeSuccess() {

    }

    @Override
    public void onPreRechargeFailed(String message) {

    }

    @Override
    public void onPreRechargeSuccess() {

    }

    @Override
    public void onFailedGetAccounts(String message) { }

    @Override
    public void onSuccessGetAccounts(ArrayList<AccountVm> accounts) {
        // The list is refilled and the pager rebuilt before the list is cached. Any exception
        // thrown inside is swallowed. The cache receives this.accounts, the activity's own list,
        // rather than the callback argument.
        try {
            this.accounts.clear();
            this.accounts.addAll(accounts);
            setupAccountsPager();
            AppCaches.setAccountsConnectedUser(this.accounts);
        } catch (Exception e) {
        }
    }

    /**
     * The operation callbacks are empty because this screen never requests account operations.
     */
    @Override
    public void onFailedGetOperationsAccount(String message, AccountVm a, int proxyOrigin) {
    }

    @Override
    public void onSuccessGetOperationsAccount(ArrayList<Operation> ops, AccountVm account, int proxyOrigin) {
    }

    /**
     * Returns early while info is null, so it can be called from both the cache path and the API
     * callback. The initials are the upper-cased first letters of the first and last names, so
     * names starting with "a" and "b" give "AB". If either name is empty, the initials show "--".
     */
    public final void populateUserInfo() {
        if (info == null)
            return;

        String firstName = info.getFirstName();
        String lastName = info.getLastName();

        fullNameText.setText(firstName+" "+lastName);
        if(TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName))
            nameInitialsText.setText("--");
        else
            nameInitialsText.setText(firstName.substring(0, 1).toUpperCase() + lastName.substring(0, 1).toUpperCase());
        // Undoes the 5% opacity and the spinner set in onCreate while the info was being fetched.
        userInfoLayout.setAlpha(1f);
        userInfoProgress.setVisibility(View.GONE);

        // Every run also copies the info into a User, with the radical taken from
        // AppConstants.CUSTOMER_ID, and saves it through DataSettings, including when the info
        // came from the cache.
        User user = new User();
        user.setAddress(info.getAddress());
        user.setEmail(info.getEmailContractuel());
        user.setFirstName(info.getFirstName());
        user.setLastName(info.getLastName());
        user.setRadical(AppConstants.CUSTOMER_ID);
        user.setPhone(info.getTelContractuel());
        user.setOperator(info.getPhoneOperator());

        DataSettings settings = new DataSettings(context);
        settings.saveConnectedUserObject(user);
    }

    public final void setupAccountsPager() {
        // A new adapter is built over the accounts list on every call. Its click handler opens the
        // accounts screen with the account at the pager's current position as the ACCOUNT extra.
        // Exceptions there are swallowed, so a failed lookup such as on an empty list opens
        // nothing.
        accountPagerAdapter = new AccountPagerAdapter(context, accounts);
        accountsPager.setAdapter(accountPagerAdapter);
        accountPagerAdapter.setOnItemEventListener(new AccountPagerAdapter.OnItemEventListener() {
            @Override
            public void onClickListener() {
                try {
                    Intent intent = new Intent(context, MesComptesActivity.class);
                    AccountVm compte = accounts.get(accountsPager.getCurrentItem());

                    intent.putExtra("ACCOUNT", compte);
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });
        accountsProgress.setVisibility(View.GONE);
        accountsIndicator.setVisibility(View.VISIBLE);
        // The indicator shows one dot per account and starts on the first; the page-change
        // listener below keeps it in step with swipes.
        accountsIndicator.setCount(accounts.size());
        accountsIndicator.setSelection(0);
        accountsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                accountsIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The closure and upload entries are re-checked once the account list is shown.
        updateClotureVisibility();
    }

    public final void setupCardsPager() {
        // Works like setupAccountsPager: its click handler opens the cards screen with the card at
        // the current position as the CARD extra, but this one has no try block around the lookup.
        cardPagerAdapter = new CartePager2Adapter(context, cards);
        cardsPager.setAdapter(cardPagerAdapter);
        cardPagerAdapter.setOnItemEventListener(new CartePager2Adapter.OnItemEventListener() {
            @Override
            public void onClickListener() {
                Intent intent = new Intent(context, MesCartesActivity.class);
                Card card = cards.get(cardsPager.getCurrentItem());
                intent.putExtra("CARD", card);
                startActivity(intent);
            }
        });
        cardsProgress.setVisibility(View.GONE);
        // With 0 cards the "no card" text is shown; with 3 it is hidden and the indicator counts 3
        // dots.
        noCardText.setVisibility((cards.size() > 0) ? View.GONE : View.VISIBLE);
        cardsIndicator.setCount(cards.size());
        cardsIndicator.setSelected(0);
        cardsIndicator.setVisibility(View.VISIBLE);
        cardsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                cardsIndicator.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Both entries are hidden first and shown again only when AppCaches.getAccountDigital() is
     * non-null, so each call gives the same result for the same cache state.
     */
    public final void updateClotureVisibility() {
        findViewById(R.id.lay_cloture).setVisibility(View.GONE);
        findViewById(R.id.lay_upload).setVisibility(View.GONE);
        if (AppCaches.getAccountDigital() != null) {
            findViewById(R.id.lay_cloture).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_upload).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static so the language listeners can drive it with the activity passed in. navigatingAway is
     * set first so the coming pause does not finish the screen; then the caches are cleared and
     * the panel and drawer are closed. The no-argument Handler uses the calling thread's Looper,
     * so this must run on a thread that has one, such as the main thread. The
     * LanguageRecreateRunnable runs 600 ms later.
     */
    public static void clearCachesAndClose(MainActivity main) {
        main.navigatingAway = true;

        AppCaches.clearAll();
        main.languageSelectLayout.setVisibility(View.GONE);
        if (main.drawerLayout.isDrawerOpen(GravityCompat.START))
            main.drawerLayout.closeDrawer(GravityCompat.START);
        new Handler().postDelayed(new LanguageRecreateRunnable(main), 600L);
    }

}
