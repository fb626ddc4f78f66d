/*
 * Runs the app's main screen: a navigation drawer that swaps article-list fragments into one
 * container, a toolbar search with history and article-title suggestions, banner and full-screen
 * ads, and a rate-the-app dialog on exit. onCreate wires these in a fixed order: ads, remote
 * config, a launch counter in private preferences, the drawer, a first list chosen by locale, then
 * the search view. The launch count kept in preferences and the like-dialog frequency fetched from
 * remote config are read together in onBackPressed to decide when to offer the rating dialog.
 * Navigation and search both route through the fragment manager's container and then show an
 * interstitial if one is loaded.
 */
package com.JalsaLix;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.JalsaLix.db.PregnancyContract;
import com.JalsaLix.fragments.ListFragment;
import com.JalsaLix.fragments.SearchResultFragment;
import com.JalsaLix.util.Utils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchHistoryTable;
import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    /**
     * Holds past search queries; created in initSearchView and read by showSearchView, so search
     * must be initialised before it is opened.
     */
    SearchHistoryTable historyDatabase;

    private static final String ADMOB_ENABLE_CONFIG_KEY = "admob_enabled";
    /**
     * Remote-config key whose value replaces showDialogFrequency once a fetch completes.
     */
    private static final String LIKE_DIALOG_FREQUENCY_CONFIG_KEY = "like_dialog_frequency";
    private static final String REMOVE_ADS_FREQUENCY_CONFIG_KEY = "remove_ads_frequency";
    /**
     * Keys in the activity's private preferences: the running launch count, whether the user still
     * wants the rating dialog, and a time stamp in milliseconds renewed periodically at the end of
     * onCreate.
     */
    private static final String COUNT_LAUNCHES = "launch_count";
    private static final String IS_SHOW_DIALOG = "is_show_dialog";
    private static final String DATE_TIME = "date_time";

    private static final String TAG = "MainActivity.class";
    /**
     * mInterstitialAd is reloaded after every close and shown on navigation or search;
     * mInterstitialAdStart is loaded once per onCreate and shows itself as soon as it loads.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAdStart;
    private AdView mAdView;


    SharedPreferences sharedPreferences;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Defaults used until remote config arrives: a frequency of 2 offers the rating dialog on even
     * launch counts, and showRemoveAdsFrequency is a period in days.
     */
    private boolean admobEnabled = true;
    private long showDialogFrequency = 2;
    private long showRemoveAdsFrequency = 99;

    /**
     * True until the offline info dialog has been shown once; saved across recreation so a
     * rotation does not show it again.
     */
    boolean isFirstCom = true;

    public NavigationView navigationView;
    /**
     * Last submitted search text, put back into the search box by showSearchView.
     */
    private String query;

    SearchView searchView;
    /**
     * Shared by reference with the SearchAdapter, so clearing and refilling this list changes the
     * suggestions shown.
     */
    List<SearchItem> suggestionsList;

    /**
     * Loader id for the article-title query; initLoader with the same id reuses the existing
     * loader on later calls.
     */
    private static final int ARTICLE_SUGGESTION_LOADER = 4;


    /**
     * Rebuilds suggestions as history first, then article titles appended when the loader
     * delivers, so titles can arrive after the view has opened. Requires initSearchView to have
     * run, since it uses suggestionsList, historyDatabase and searchView.
     */
    void showSearchView() {
        suggestionsList.clear();
        suggestionsList.addAll(historyDatabase.getAllItems(0));

        getLoaderManager().initLoader(ARTICLE_SUGGESTION_LOADER, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                String lang;
                // Chooses the content language from the device locale by checking the Ru, Zh and
                // It lists from Utils in that order; the first match wins, and a language in none
                // of them queries lang = en.
                if(Utils.getRuLangArrayList().contains(MainActivity.this.getResources().getConfiguration().locale.getLanguage())) {
                    lang = "ru";
                }else
                if(Utils.getZhLangArrayList().contains(MainActivity.this.getResources().getConfiguration().locale.getLanguage())) {
                    lang = "zh";
                }else
                if(Utils.getItLangArrayList().contains(MainActivity.this.getResources().getConfiguration().locale.getLanguage())) {
                    lang = "it";
                }else{
                    lang = "en";
                }
                // Fetches only the titles of articles in the chosen language, in the provider's
                // default order.
                return new CursorLoader(MainActivity.this, PregnancyContract.ArticleEntry.CONTENT_URI,
                        new String[]{"title"},
                        "lang=?", new String[]{lang}, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

                // Titles are appended after the history items already in the list; an empty cursor
                // adds nothing.
                if (data.moveToFirst()) {
                    do {
                        suggestionsList.add(new SearchItem(data.getString(
                                data.getColumnIndex("title"))));
                    }
                    while (data.moveToNext());
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });

        // Because clearing on open is disabled in initSearchView, text set just below stays in the
        // box.
        searchView.open(true);
        // Устанавливаем прошлый поисковый запрос
        if (!TextUtils.isEmpty(query)) {
            EditText queryTextView = (EditText) searchView.findViewById(R.id.searchEditText_input);
            queryTextView.setText(query);
            queryTextView.setSelection(0, query.length());
            Log.i("33333333333", "showSearchView: "+query);
        }
    }


    /**
     * Configures the search view once and connects two entry points, submitting typed text and
     * tapping a suggestion. Both record the query in history and replace the container with a
     * SearchResultFragment on the back stack, so Back returns to the previous list.
     */
    void initSearchView() {
        searchView = (SearchView) findViewById(R.id.searchView);
        historyDatabase = new SearchHistoryTable(this);

        searchView.setVersion(1001);
        searchView.setVersionMargins(2000);
        searchView.setHint(R.string.search);
        // Clearing on open and close is off so the text restored by showSearchView survives.
        searchView.setShouldClearOnOpen(false);
        searchView.setShouldClearOnClose(false);
        searchView.setDivider(false);
        searchView.setVoice(false);
        searchView.setAnimationDuration(300);
        searchView.setShadowColor(getResources().getColor(R.color.search_shadow_layout));
        searchView.setTheme(3000, false);

        // Created before the adapter below receives it; showSearchView later mutates this same
        // instance.
        suggestionsList = new ArrayList<>();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Closes without animation before the fragment is swapped in.
                searchView.close( false);
                historyDatabase.addItem(new SearchItem(query));
                // The parameter shadows the field, hence the qualified assignment; showSearchView
                // reads this value on the next open.
                MainActivity.this.query = query;
                SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(query);
                getFragmentManager().beginTransaction().replace(R.id.container, searchResultFragment)
                        .addToBackStack(null)
                        .commit();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;

            }

        });

        final SearchAdapter searchAdapter = new SearchAdapter(this, suggestionsList);

        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                searchView.close( false);
                // The query is the text shown in the tapped row.
                TextView textView = (TextView) v.findViewById(R.id.textView_item_text);

                CharSequence query = textView.getText();
                historyDatabase.addItem(new SearchItem(query));
                SearchResultFragment searchResultFragment = SearchResultFragment.newInstance(query.toString());
                getFragmentManager().beginTransaction().replace(R.id.container, searchResultFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        searchView.setAdapter(searchAdapter);
    }


    /**
     * Order matters: the ad view must be looked up before initAdmob loads it, and preferences
     * fetched before the launch counter; the editor made for the counter is reused for the time
     * stamp at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer starts open on each creation.
        drawer.openDrawer(Gravity.START);
        mAdView = (AdView) findViewById(R.id.adView);
        sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        initAdmob();


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Remote config is set up only when a FirebaseApp has been initialised; otherwise the
        // field defaults stay in force.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            // Defaults from the XML resource apply until a fetch activates newer values.
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
            Log.i("bbbbbbbbbbbb", "onCreate: ");
            fetchConfig();
        }

        //счетчик запусков приложения
        int count = sharedPreferences.getInt(COUNT_LAUNCHES, 0);
        Log.i("bbbbbbbbbb", "onCreate: count= " + count);
        // Incremented before any back press reads it, so the first launch stores 1; with frequency
        // 2 the dialog becomes eligible on launches 2, 4, 6 and so on.
        count++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(COUNT_LAUNCHES, count);
        editor.apply();

        //navigation drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's home button to the drawer; syncState sets its indicator
        // to match the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        //навигационное меню
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Locale current = getResources().getConfiguration().locale;

        //создается первый фрагмент
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because after recreation the fragment manager restores
            // the previous fragment and replacing it here would discard it.
            Log.i("gggggggggggggg", "onCreate: " + current.getLanguage());
            String lang;
            if(Utils.getRuLangArrayList().contains(MainActivity.this.getResources().getConfiguration().locale.getLanguage())) {
                lang = "ru";
            }else
            if(Utils.getZhLangArrayList().contains(MainActivity.this.getResources().getConfiguration().locale.getLanguage())) {
                lang = "zh";
            }else if(Utils.getItLangArrayList().contains(MainActivity.this.getResources().getConfiguration().locale.getLanguage())) {
                lang = "it";
            }else{
                lang = "en";
            }
            // Each language gets its own starting list and title; for example zh opens week1, and
            // it opens week2 under the same title string as en.
            switch (lang) {
                case "ru": {
                    getSupportActionBar().setTitle(getResources().getString(R.string.plan_drawer));
                    getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("planirovanie", lang)).commit();
                }
                break;
                case "zh": {
                    getSupportActionBar().setTitle(getResources().getString(R.string.week1));
                    getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week1", lang)).commit();
                }
                break;
                case "en": {
                    getSupportActionBar().setTitle(getResources().getString(R.string.week));
                    getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week", lang)).commit();
                }
                break;
                case "it": {
                    getSupportActionBar().setTitle(getResources().getString(R.string.week));
                    getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week2", lang)).commit();
                }
                break;
                default:
                    break;
            }
        }

        //поиск
        initSearchView();

        //reset shared preferences after remove ads frequency date
        long date = sharedPreferences.getLong(DATE_TIME, 0);
        // A stored 0 means no time stamp yet, so the current time is written. Otherwise it is
        // renewed once showRemoveAdsFrequency days have passed: 99 × 24 × 60 × 60 × 1000 =
        // 8,553,600,000 ms, computed as long because the frequency is a long, so it does not
        // overflow int.
        if (date == 0) {
            editor.putLong(DATE_TIME, new Date().getTime());
            editor.apply();
        } else {
            if ((new Date().getTime() - date) >= (showRemoveAdsFrequency * 24 * 60 * 60 * 1000)) {
                editor.putLong(DATE_TIME, new Date().getTime());
                editor.apply();
            }
        }
    }

    /**
     * Called from onResume; shows InfoDialog at most once while there is no connection. Both
     * operands of & are evaluated, so isOnline runs on every call.
     */
    private void showInfoDialog() {
        if (!isOnline() & isFirstCom) {
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.show(getFragmentManager(), "infoDialog");
            isFirstCom = false;
        }
    }


    /**
     * Treats a connecting network as online; a null active network means offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isFirstCom", isFirstCom);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs before onResume, so showInfoDialog sees the restored flag
        // and does not show the dialog a second time.
        isFirstCom = savedInstanceState.getBoolean("isFirstCom");
    }


    //баннерная и полноэкранная реклама
    private void initAdmob() {
        // Loads the banner, then sets up two interstitials: one shown as soon as it loads, and one
        // kept ready for navigation and search.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAdStart = new InterstitialAd(this);
        // This ad unit id is fixed in code, while the other interstitial reads its id from
        // resources.
        mInterstitialAdStart.setAdUnitId("11111");
        mInterstitialAdStart.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows as soon as loading finishes, so this ad appears without user action after
                // each onCreate.
                mInterstitialAdStart.show();
            }
        });

        AdRequest adRequestStart = new AdRequest.Builder()
                .build();

        mInterstitialAdStart.loadAd(adRequestStart);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_screen_ad_unit_id));

        // Each close triggers a fresh load so showFullScreenAds has an ad ready next time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });

        // Load the interstitial ad.
        requestNewInterstitial();
    }

    /**
     * Starts an asynchronous load; isLoaded stays false until it completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

    }

    private void fetchConfig() {
        // Fetched values are cached for 3600 seconds, or not at all in developer mode. Whether or
        // not the fetch succeeds, updateValues then reads the frequency, getting the activated
        // values or the XML defaults.
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();
                        }
                        updateValues();
                    }
                });
    }

    private void updateValues() {
        // Runs from the completion callback. The value read here is the divisor in onBackPressed,
        // where a long remainder by zero throws ArithmeticException.
        showDialogFrequency = mFirebaseRemoteConfig.getLong(LIKE_DIALOG_FREQUENCY_CONFIG_KEY);
        Log.i("bbbbbbbbbbbbb", "updateValues: admob = " + admobEnabled + " frequency = " + showDialogFrequency);
    }

    //кнопка назад
    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise, at the root list with an empty back stack,
        // if the user has not opted out and the launch count divides evenly by
        // showDialogFrequency, a rating dialog replaces the default Back. For example, count 5
        // with frequency 2 leaves remainder 1, so Back proceeds normally.
        boolean isShow = sharedPreferences.getBoolean(IS_SHOW_DIALOG, true);
        int count = sharedPreferences.getInt(COUNT_LAUNCHES, 0);


        // рейтинг при выходе из приложения

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (getFragmentManager().getBackStackEntryCount() == 0
                && isShow &&
                (count % showDialogFrequency == 0)) {
            // A one-element array, so the anonymous listeners can write the rating that the
            // positive button reads.
            final int rating[] = {0};
            final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                    .title(getResources().getString(R.string.rate_app))
                    .customView(R.layout.dialog_content, false)
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            super.onPositive(materialDialog);


                            // Ratings are truncated: 4.5 stars becomes 4 and opens the store page,
                            // while 3.5 becomes 3 and just finishes the activity.
                            if (rating[0] >= 4) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.JalsaLix"));
                                startActivity(intent);
                            } else {
                                finish();
                            }

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            // Обрабатываем нажатие кнопки Отмена.
                            finish();
                        }
                    })
                    .positiveText(getResources().getString(R.string.rate))
                    .negativeText(getResources().getString(R.string.exit)).show();

            // Views are looked up after show() because the custom layout lives inside the dialog.
            // Checking the box stores IS_SHOW_DIALOG as false, which turns the dialog off on later
            // back presses, and unchecking turns it back on.
            CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.checkBox);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.i("bbbbbbbbbbb", "onCheckedChanged: " + isChecked);
                    SharedPreferences.Editor ed = sharedPreferences.edit();
                    ed.putBoolean(IS_SHOW_DIALOG, !isChecked);
                    ed.apply();
                }
            });

            RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    rating[0] = (int) v;
                }
            });

        } else {
            super.onBackPressed();
        }

    }

    DrawerLayout drawer;


    //инициализируем меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean isHandled;
        switch (item.getItemId()) {
            // The search item shows a loaded interstitial first, then opens the search view.
            case R.id.action_search:
                showFullScreenAds();
                showSearchView();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    //реализуем клики по пунктам меню
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Log.i("33333333333333", "onNavigationItemSelected: " + id);

        // Maps each drawer item to a category key and language for ListFragment. Only this plan
        // item is added to the back stack, so Back from it returns to the previous list; the other
        // replacements leave the stack as it is, and with an empty stack Back can reach the rating
        // dialog.
        if (id == R.id.nav_plan) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("planirovanie", "ru")).addToBackStack(null).commit();

        } else if (id == R.id.nav_pregnancy) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("pregnancy", "ru")).commit();

        } else if (id == R.id.nav_rod) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("rody", "ru")).commit();

        } else if (id == R.id.nav_health) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("zdorove", "ru")).commit();

        } else if (id == R.id.nav_children) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("deti", "ru")).commit();

        }else if (id == R.id.nav_week) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week", "ru")).commit();
            //================================================================================================= сюда добавлять следующие языки ===============
        } else if (id == R.id.nav_weeb_by_week) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week", "en")).commit();


        } else if (id == R.id.nav_healf) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("ph", "en")).commit();

        } else if (id == R.id.nav_child_health) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("childbirth", "en")).commit();

        } else if (id == R.id.nav_mental1) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("birthcontrol", "en")).commit();

        } else if (id == R.id.nav_mental12) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("ps", "en")).commit();

        } else if (id == R.id.nav_mental13) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("newborn", "en")).commit();

        } else if (id == R.id.nav_mental14) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("babydevelopment", "en")).commit();

        } else if (id == R.id.nav_mental15) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("babyhealth", "en")).commit();

        } else if (id == R.id.nav_mental16) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("fertility", "en")).commit();

        } else if (id == R.id.nav_mental17) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("postpartum", "en")).commit();

        } else if (id == R.id.nav_mental18) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("cesarean", "en")).commit();

        } else if (id == R.id.nav_mental19) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("breastfeedingtips", "en")).commit();

        } else if (id == R.id.nav_mental20) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("parenting", "en")).commit();

        } else if (id == R.id.nav_mental21) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("fitness", "en")).commit();

            //================================================================================================= сюда добавлять следующие языки ===============
        } else if (id == R.id.nav_weeb_by_week1) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week1", "zh")).commit();

        } else if (id == R.id.nav_mental11) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("birthcontrol1", "zh")).commit();

            //================================================================================================= сюда добавлять следующие языки ===============
        } else if (id == R.id.nav_weeb_by_weeki) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("week2", "it")).commit();

        } else if (id == R.id.nav_mental111) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("fertile", "it")).commit();

        } else if (id == R.id.nav_child_health1) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("concepimento", "it")).commit();

        } else if (id == R.id.nav_healf1) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("Infertilit", "it")).commit();

        } else if (id == R.id.nav_mental121) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("assistita", "it")).commit();

        } else if (id == R.id.nav_mental131) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("Alimentazione", "it")).commit();

        } else if (id == R.id.nav_mental141) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("Benessere", "it")).commit();

        } else if (id == R.id.nav_mental151) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("sesso", "it")).commit();

        } else if (id == R.id.nav_mental161) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("preparto", "it")).commit();

        } else if (id == R.id.nav_mental171) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("Psicologia", "it")).commit();

        } else if (id == R.id.nav_mental181) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("esami", "it")).commit();

        } else if (id == R.id.nav_mental191) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("prenatale", "it")).commit();

        } else if (id == R.id.nav_mental201) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("Travaglio", "it")).commit();

        } else if (id == R.id.nav_mental211) {
            getFragmentManager().beginTransaction().replace(R.id.container, ListFragment.newInstance("Partorire", "it")).commit();
        }else if (id == R.id.calken) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://calcsoft.com/!calcs/beremennosti/widget.php?title=Pregnancy%20calculator&path=pregnancy-calculator&width=950&bg=eaeaea&border=cccccc&text=403218&btn=green&inputcolor=b3d2e3"));
            startActivity(intent);

        } else if (id == R.id.calkru) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://calcsoft.ru/!calcs/beremennosti/widget.php?width=950&bg=eaeaea&border=cccccc&text=403218&btn=green&inputcolor=b3d2e3"));
            startActivity(intent);

        } else if (id == R.id.youtube) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.youtube.com/playlist?list=PLz2UfQrZHlVHDNNtlOVZX-3FuRVRmKc-R"));
            startActivity(intent);

        } else if (id == R.id.youtuberu) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.youtube.com/playlist?list=PLCbrATIlkFGYQF3XuqnvxbnTBO8GEcZKD"));
            startActivity(intent);

        }


        // Whatever was chosen, including an id matching no branch, the drawer closes and a loaded
        // interstitial is shown; returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);

        showFullScreenAds();

        return true;
    }

    /**
     * Shows the reloadable interstitial only when ads are enabled and a load has finished;
     * otherwise nothing happens, and no load is started here.
     */
    public void showFullScreenAds() {
        if (admobEnabled) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }


    @Override
    public void onPause() {
        // The banner follows the activity lifecycle: paused here, resumed in onResume and
        // destroyed in onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        showInfoDialog();
        if (mAdView != null) {
            mAdView.resume();
        }
        // Requests an interstitial whenever none is loaded, such as after returning from one that
        // was shown.
        if (admobEnabled && !mInterstitialAd.isLoaded()) {
            requestNewInterstitial();
        }

    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
