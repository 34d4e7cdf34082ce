/*
 * Hosts the store's main screen: a sliding side list of action URIs and a content area whose
 * fragment is chosen from each URI's scheme, authority or full value. onCreate checks that store
 * data is fresh and present and that sign-in rules are met, and otherwise sends the user to
 * SplashActivity or SigninActivity. It then builds the list and shows its start page.
 * updateContent switches the content area and keeps currentUri and currentContentFragmentTag,
 * which are saved across recreation and used for back handling. Push receivers are registered in
 * onCreate and onResume and removed in onPause, and push events reach the user through
 * showMessage.
 */
package com.zalmetra.olseramobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import br.com.kots.mob.complex.preferences.ComplexPreferences;

import com.ctrlplusz.anytextview.AnyTextView;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmetra.olseramobile.adapter.ActionsAdapter;
import com.zalmetra.olseramobile.fragment.AccountFragment;
import com.zalmetra.olseramobile.fragment.BannersFragment;
import com.zalmetra.olseramobile.fragment.ProductsFragment;
import com.zalmetra.olseramobile.fragment.WebViewFragment;
import com.zalmetra.olseramobile.model.ContactIntent;
import com.zalmetra.olseramobile.model.Store;
import com.zalmetra.olseramobile.model.SubLink;
import com.zalmetra.olseramobile.model.User;
import com.zalmetra.olseramobile.model.db.Link;
import com.zalmetra.olseramobile.utils.DataAccess;
import com.zalmetra.olseramobile.utils.GlobalVars;
import com.pushwoosh.BasePushMessageReceiver;
import com.pushwoosh.BaseRegistrationReceiver;
import com.pushwoosh.PushManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.sprinkles.Query;

import shared.ui.actionscontentview.ActionsContentView;

public class MainActivity extends AppCompatActivity {
    /**
     * Each ComplexPreferences file holds a serialized object under a key. The store and the
     * last-sync time share the PREF_STORE file, and the signed-in user sits in PREF_USER.
     */
    public static final String PREF_STORE = "pref:store";
    public static final String PREF_STORE_KEY = "store";
    public static final String PREF_USER = "pref:user";
    public static final String PREF_USER_KEY = "user";

    /**
     * Epoch milliseconds of the last sync, read as a Long from the PREF_STORE file and compared
     * with the current time in checkResync.
     */
    public static final String PREF_LAST_SYNC_KEY = "lastsync";

    /**
     * When this launch extra is true, onCreate skips checkResync and builds the screen from stored
     * data at once.
     */
    public static final String EXTRA_SYNCED = "com.zalmetra.olseramobile.extras.EXTRA_SYNCED";

    /**
     * Bundle keys for the shown URI, kept as a string, and for the tag of its fragment.
     */
    private static final String STATE_URI = "state:uri";
    private static final String STATE_FRAGMENT_TAG = "state:fragment_tag";

    /**
     * Request code shared by the sign-in and sign-up screens, so onActivityResult handles both
     * results the same way.
     */
    private static final int REQUEST_CODE_SIGNIN = 1;

    private ActionsContentView viewActionsContentView;
    /**
     * The URI whose content is on screen. updateContent compares the next URI with it and
     * overwrites it after each commit, so it must be set before the first call.
     */
    private Uri currentUri = null;
    /**
     * The list's first real entry, fixed before saved state is restored, so showFirstUri returns
     * there even after recreation.
     */
    private Uri firstUri = null;

    /**
     * Fragment-manager tag of the shown fragment, used to hide it on a switch and to route back
     * presses.
     */
    private String currentContentFragmentTag = null;

    public static List<ContactIntent> ContactIntents;
    public static List<String> ContactIntentNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final ImageButton navMenu = (ImageButton) findViewById(R.id.navMenu);
        // The click handler reads viewActionsContentView at tap time. That field is assigned only
        // further down, on the synced path, so without it the tap does nothing.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            navMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewActionsContentView != null) {
                        viewActionsContentView.toggleActions();
                    }
                }
            });
        }

        // Receivers are registered before push startup, and a failure in onStartup is swallowed so
        // the screen still opens. checkMessage then reports any push event carried by the
        // launching intent.
        registerReceivers();
        PushManager pushManager = PushManager.getInstance(this);
        try {
            pushManager.onStartup(this);
        } catch (Exception e) {

        }

        pushManager.registerForPushNotifications();
        checkMessage(getIntent());

        // A boolean resource picks one fixed orientation; neither branch follows the sensor.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Without the extra, checkResync may send the user to SplashActivity. If it finds the data
        // fresh it simply returns, nothing below runs, and the list and content stay unbuilt.
        boolean isSynced = getIntent().getBooleanExtra(EXTRA_SYNCED, false);
        if (!isSynced) {
            checkResync();
        } else {
            // The store is read from the PREF_STORE file and the signed-in user from PREF_USER.
            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), PREF_STORE, Context.MODE_PRIVATE);
            Store store = complexPreferences.getObject(PREF_STORE_KEY, Store.class);

            if (store == null) { //file is corrupt or not found
                //redirect back to SplashActivity
                Intent intent = new Intent(getBaseContext(), SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                // Either store flag set to 1 makes sign-in mandatory. A missing user, or one with
                // id 0, counts as signed out, and the activity is replaced by SigninActivity.
                if (store.getBlockedCustomerRegistration() == 1 || store.getSigninRequired() == 1) {
                    User user = ComplexPreferences.getComplexPreferences(getBaseContext(), PREF_USER, Context.MODE_PRIVATE).getObject(PREF_USER_KEY, User.class);
                    if (user == null || user.getId() == 0) {
                        Intent intent = new Intent(getBaseContext(), SigninActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }

                final AnyTextView navTitle = (AnyTextView) findViewById(R.id.navTitle);
                if (navTitle != null && store != null) {
                    // The action bar title is blanked so the store name shows only in the custom
                    // navTitle view.
                    getSupportActionBar().setTitle("");
                    navTitle.setText(store.getName());
                }

                viewActionsContentView = (ActionsContentView) findViewById(R.id.actionsContentView);
                viewActionsContentView.setSwipingType(1);
                viewActionsContentView.setFadeType(0);
                viewActionsContentView.setSpacingType(1);
                // The spacing is 200 dp converted to pixels; at density 2.0 that is 400 px.
                float density = getResources().getDisplayMetrics().density;
                viewActionsContentView.setSpacingWidth((int) (200 * density));
                final ListView viewActionsList = (ListView) findViewById(R.id.actions);
                final ActionsAdapter actionsAdapter = new ActionsAdapter(this, store);
                viewActionsList.setAdapter(actionsAdapter);

                // A leading entry with the grouping scheme is treated as a header, so the start
                // page is the second entry. In that case the list needs at least two entries.
                if (actionsAdapter.getItem(0).getScheme().equals("grouping")) {
                    currentUri = actionsAdapter.getItem(1);
                } else {
                    currentUri = actionsAdapter.getItem(0);
                }
                firstUri = currentUri;

                viewActionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping an entry swaps the content and slides the list closed.
                        Uri uri = actionsAdapter.getItem(position);
                        updateContent(uri);
                        viewActionsContentView.showContent();
                    }
                });

                // After recreation the saved URI and tag replace the defaults, so the same page is
                // rebuilt and the old fragment can be found by its tag for hiding.
                if (savedInstanceState != null) {
                    currentUri = Uri.parse(savedInstanceState.getString(STATE_URI));
                    currentContentFragmentTag = savedInstanceState.getString(STATE_FRAGMENT_TAG);
                }

                updateContent(currentUri);
            }
        }
    }

    /**
     * Returns the content area to the start page chosen in onCreate.
     */
    public void showFirstUri() {
        updateContent(firstUri);
    }

    /**
     * Sends the user to SplashActivity and finishes when no sync time is stored or the last sync
     * is too old. Integer division counts whole hours: 1 h 59 min is 7,140,000 ms, which gives 1
     * and still passes, while 2 h gives 2 and forces a resync.
     */
    private void checkResync() {
        boolean isSynced = true;
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(this, MainActivity.PREF_STORE, Context.MODE_PRIVATE);
        long lastSync = 0;
        try {
            // Any failure of this read leaves lastSync at 0, which forces a resync.
            lastSync = complexPreferences.getObject(MainActivity.PREF_LAST_SYNC_KEY, Long.class);
        } catch (Exception ignored) {
        }

        if (lastSync == 0) {
            isSynced = false;
        } else {
            if ((new Date().getTime() - lastSync) / 3600000 > 1) { //2 or more whole hours
                isSynced = false;
            }
        }

        if (!isSynced) {
            Intent intent = new Intent(getBaseContext(), SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A shown WebViewFragment gets the first chance at the back press. The activity handles
        // the press only when that fragment's onBackPressed returns false.
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentByTag(currentContentFragmentTag);
        if (currentFragment instanceof WebViewFragment) {
            WebViewFragment webFragment = (WebViewFragment) currentFragment;
            if (webFragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The URI is stored as a string and parsed back in onCreate. A screen that built no
        // content has none to store.
        if (currentUri != null) {
            outState.putString(STATE_URI, currentUri.toString());
        }
        outState.putString(STATE_FRAGMENT_TAG, currentContentFragmentTag);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the sources_link string resource through ACTION_VIEW in whatever app handles that URI.
     */
    public void onSourceCodeClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getString(R.string.sources_link)));
        startActivity(i);
    }

    /**
     * The toolbar's cart entry: a signed-out customer is asked to sign in, as My account does. For a
     * signed-in one it makes sure the current order exists, then starts checkout.
     */
    public void onCartClick(View view) {
        User user = ComplexPreferences.getComplexPreferences(getBaseContext(), PREF_USER, Context.MODE_PRIVATE).getObject(PREF_USER_KEY, User.class);
        if (user == null || user.getId() == 0) {
            updateContent(SigninActivity.URI);
            return;
        }
        DataAccess.getOrder(getBaseContext(), true);
        Intent i = new Intent(this, CartShippingAddressActivity.class);
        startActivity(i);
    }

    public void updateContent(Uri uri) {
        updateContent(uri, null);
    }

    /**
     * Picks a fragment for the URI, hides the shown one when the URI differs, and commits one
     * transaction. Products URIs choose a filter by authority, banners match by scheme, the
     * sign-in URI matches exactly, and anything else loads in the shared web view. Expects
     * non-null uri and currentUri.
     */
    public void updateContent(Uri uri, List<SubLink> lstSubLink) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();

        // A different URI hides the shown fragment, so showing an already added one does not leave
        // both visible.
        if (!currentUri.equals(uri)) {
            Fragment currentFragment = fm.findFragmentByTag(currentContentFragmentTag);
            if (currentFragment != null) {
                tr.hide(currentFragment);
            }
        }

        String tag;
        Fragment fragment;
        if (ProductsFragment.URI.getScheme().equals(uri.getScheme())) {
            tag = ProductsFragment.TAG;
            if (uri.getAuthority().equals("collection")) {
                fragment = new ProductsFragment();
                String collectionId = uri.getQueryParameter("id");
                String collectionName = uri.getQueryParameter("name");

                if (lstSubLink == null) {
                    // lid names the row of the local link table this entry came from; that row's
                    // extra JSON may carry sublinks.
                    String linkId = uri.getQueryParameter("lid");

                    Link link = Query.one(Link.class, "select * from link where id=?", linkId).get();
                    // An empty sublink list keeps the URI's own id and name.
                    lstSubLink = getSubLinks(link.getExtra());
                    // The first sublink wins: with URI id=5 and sublinks [{id 9, name Shoes}] the
                    // filter is collection 9 named Shoes, and the whole list goes to the fragment.
                    // A caller-supplied list skips this lookup and keeps the URI's id and name.
                    if (lstSubLink.size() > 0) {
                        collectionId = String.valueOf(lstSubLink.get(0).getId());
                        collectionName = lstSubLink.get(0).getName();
                    }
                }

                ((ProductsFragment) fragment).setFilterByCollection(Long.parseLong(collectionId), collectionName, lstSubLink);
            } else if (uri.getAuthority().equals("newrelease")) {
                fragment = new ProductsFragment();
                String title = uri.getQueryParameter("title");
                ((ProductsFragment) fragment).setFilterByNewRelease(title);
            } else if (uri.getAuthority().equals("popular")) {
                fragment = new ProductsFragment();
                String title = uri.getQueryParameter("title");
                ((ProductsFragment) fragment).setFilterByPopular(title);
            } else if (uri.getAuthority().equals("sale")) {
                fragment = new ProductsFragment();
                String title = uri.getQueryParameter("title");
                ((ProductsFragment) fragment).setFilterBySale(title);
            } else if (uri.getAuthority().equals("featured")) {
                fragment = new ProductsFragment();
                String title = uri.getQueryParameter("title");
                ((ProductsFragment) fragment).setFilterByFeatured(title);
            } else if (uri.getAuthority().equals("preorder")) {
                fragment = new ProductsFragment();
                String title = uri.getQueryParameter("title");
                ((ProductsFragment) fragment).setFilterByPreorder(title);
            } else if (uri.getAuthority().equals("combo")) {
                fragment = new ProductsFragment();
                String title = uri.getQueryParameter("title");
                ((ProductsFragment) fragment).setFilterByCombo(title);
            } else {
                // Any other products authority is a product group, with id parsed as a long and
                // name taken from the query.
                fragment = new ProductsFragment();
                String groupId = uri.getQueryParameter("id");
                String groupName = uri.getQueryParameter("name");
                ((ProductsFragment) fragment).setFilterByGroup(Long.parseLong(groupId), groupName);
            }
        } else if (BannersFragment.URI.getScheme().equals(uri.getScheme())) {
            tag = BannersFragment.TAG;
            fragment = new BannersFragment();
        } else if (SigninActivity.URI.equals(uri)) {
            // When signed out, sign-in opens for a result and the method returns before commit,
            // leaving currentUri and the shown fragment unchanged. When signed in, the account
            // page is shown.
            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(getBaseContext(), PREF_USER, Context.MODE_PRIVATE);
            User user = complexPreferences.getObject(PREF_USER_KEY, User.class);

            if (user == null || user.getId() == 0) {
                Intent i = new Intent(this, SigninActivity.class);
                startActivityForResult(i, REQUEST_CODE_SIGNIN);

                return;
            }

            fragment = new AccountFragment();
            tag = AccountFragment.TAG;
        } else {
            tag = WebViewFragment.TAG;
            WebViewFragment webViewFragment;
            // Only one WebViewFragment is kept: an existing one under the tag is reused and
            // pointed at the new URL.
            Fragment foundFragment = fm.findFragmentByTag(tag);
            if (foundFragment != null) {
                fragment = foundFragment;
                webViewFragment = (WebViewFragment) fragment;
            } else {
                webViewFragment = new WebViewFragment();
                fragment = webViewFragment;
            }

            webViewFragment.setUrl(uri.toString());
        }

        // Fragments created here are not yet added, so they replace the content container. A
        // reused web view that is already added is only shown again.
        if (fragment.isAdded()) {
            tr.show(fragment);
        } else {
            tr.replace(R.id.content, fragment, tag);
        }

        tr.commit();

        // Recorded only after commit, so the next call hides this fragment and onSaveInstanceState
        // stores this URI.
        currentUri = uri;
        currentContentFragmentTag = tag;
    }

    /**
     * The "sublinks" array in the JSON extra of a link or a banner. A null or empty extra, or JSON
     * that fails to parse, gives an empty list.
     */
    public static List<SubLink> getSubLinks(String extra) {
        List<SubLink> lstSubLink = new ArrayList<>();
        if (extra != null && extra.length() > 0) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(extra);
                if (!obj.isNull("sublinks")) {
                    final Type listType = new TypeToken<List<SubLink>>() {
                    }.getType();
                    // The sublinks value is written back to JSON text and read by Gson. The
                    // TypeToken subclass carries the generic List<SubLink> type that erasure would
                    // otherwise drop.
                    lstSubLink = new Gson().fromJson(obj.get("sublinks").toString(), listType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lstSubLink;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On successful sign-in the sign-in URI is reopened; it now finds a user and shows the
        // account page. A cancel that carries a signup extra chains into sign-up under the same
        // request code, so that result also comes back here.
        if (requestCode == REQUEST_CODE_SIGNIN) {
            if (resultCode == RESULT_OK) {
                // The account page opens 100 ms later on the UI thread rather than inside the
                // result callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateContent(SigninActivity.URI);
                            }
                        });
                    }
                }, 100);
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra("signup")) {
                    Intent i = new Intent(this, SignupActivity.class);
                    startActivityForResult(i, REQUEST_CODE_SIGNIN);
                }
            }
        }
    }

    /**
     * Fills the {url_id} placeholder in the API base with GlobalVars.url_id, then appends the
     * path.
     */
    public static String GetAPIUrl(String uri) {
        return GlobalVars.api_url.replace("{url_id}", GlobalVars.url_id) + uri;
    }

    /**
     * Removes the placeholder instead of filling it, leaving an empty segment where the id would
     * go.
     */
    public static String GetAPIUrl(Context ctx, String uri) {
        return GlobalVars.api_url.replace("{url_id}", "") + uri;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkMessage(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Receivers registered here are removed again in onPause, whose unregister calls swallow
        // the error for a receiver that is not registered.
        try {
            registerReceivers();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceivers();
    }

    /**
     * Reports only the first push extra found, in the order listed, then clears it from the
     * activity's own intent.
     */
    private void checkMessage(Intent intent) {
        if (null != intent) {
            if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
                showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
            } else if (intent.hasExtra("REGISTER_EVENT")) {
                showMessage("register ");
            } else if (intent.hasExtra("UNREGISTER_EVENT")) {
                showMessage("unregister");
            } else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
                showMessage("register error");
            } else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
                showMessage("unregister error");
            }

            resetIntentValues();
        }
    }

    /**
     * Will check main Activity intent and if it contains any PushWoosh data, will clear it
     */
    private void resetIntentValues() {
        Intent mainAppIntent = getIntent();

        // Removes only the first key found, in the same order checkMessage tests them, so a later
        // read of getIntent() does not report that event again.
        if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
            mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
        }

        setIntent(mainAppIntent);
    }

    /**
     * Registration broadcasts go to checkMessage, which shows the event and clears the matching
     * extra from the activity's intent.
     */
    BroadcastReceiver mBroadcastReceiver = new BaseRegistrationReceiver() {
        @Override
        public void onRegisterActionReceive(Context context, Intent intent) {
            checkMessage(intent);
        }
    };

    public void registerReceivers() {
        // Both actions are prefixed with the package name, so only this app's push broadcasts
        // match.
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

        // Push messages are accepted only from senders holding the package's C2D_MESSAGE
        // permission.
        registerReceiver(mReceiver, intentFilter, getPackageName() + ".permission.C2D_MESSAGE", null);

        registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION"));
    }

    public void unregisterReceivers() {
        // Each unregister call is wrapped separately, so a failure on the first receiver does not
        // stop the second from being removed.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }

        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Field initializers run at construction, so this receiver exists before onCreate calls
     * registerReceivers even though it is declared further down. It shows the pw_data_json_string
     * extra of each push.
     */
    private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
        @Override
        protected void onMessageReceive(Intent intent) {
            showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
        }
    };

    /**
     * Shows an info-style notice inside this activity's window.
     */
    private void showMessage(String message) {
        AppMsg.makeText(this, message, AppMsg.STYLE_INFO).show();
    }
}
