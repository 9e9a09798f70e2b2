/*
 * Shows the device's app list in a RecyclerView and hands uninstall requests to the system.
 * onCreate binds the views, sets their sizes through DALNOVIA_Helper and starts a dataloader. The
 * dataloader hides the list behind a spinner, then fetches and sorts the apps off the main thread,
 * then attaches the adapter. A tap on a row opens the platform uninstall screen with request code
 * 1. onActivityResult turns the answer into a toast and leaves this screen after a successful
 * uninstall.
 */
package com.dalnovia.myandroid.listactivities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovia.myandroid.R;
import com.dalnovia.myandroid.utils.DALNOVIA_Helper;
import com.dalnovia.myandroid.utils.DALNOVIA_UserAppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the apps returned by DALNOVIA_Helper.UserAppList, sorted by label. Tapping an entry asks
 * the system to uninstall that package.
 */
public class DALNOVIA_PhoneApps extends AppCompatActivity {

    Context context;
    RecyclerView applist;
    ProgressBar progressBar;
    ImageView back;
    ConstraintLayout constraintLayout;
    TextView headertxt;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_phone_apps);
        context=this;
        applist=findViewById(R.id.applist);
        progressBar=findViewById(R.id.progress_circular);
        back=findViewById(R.id.back);
        constraintLayout=findViewById(R.id.topbar);
        headertxt=findViewById(R.id.my_header_text);
        headertxt.setText("Device Apps");
        DALNOVIA_Helper.setSize(back,90,90);
        DALNOVIA_Helper.setSize(constraintLayout,150,1080);
        new dataloader().execute();
    }

    /**
     * AsyncTask whose onPreExecute and onPostExecute run on the main thread and whose
     * doInBackground runs on a worker thread, so all view changes stay in the first and last
     * steps. Its two fields are written in doInBackground and read in onPostExecute.
     */
    private class dataloader extends AsyncTask<Void,Void,Void>
    {
        ArrayList<ApplicationInfo> userapplist=new ArrayList<>();
        DALNOVIA_UserAppListAdapter userAppListAdapter;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            applist.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... param) {
            this.userapplist= DALNOVIA_Helper.UserAppList(context);
            // The sort below reorders userapplist in place after this adapter is built. Nothing
            // is shown until onPostExecute.
            userAppListAdapter=new DALNOVIA_UserAppListAdapter(context, userapplist, 1, new DALNOVIA_UserAppListAdapter.OnItemClick() {
                @Override
                public void onClick(String packagename) {
                    // ACTION_UNINSTALL_PACKAGE with a package: URI names the app to remove.
                    // EXTRA_RETURN_RESULT asks the uninstaller to send back a result, and request
                    // code 1 is the value onActivityResult checks.
                    Intent i = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                    i.setData(Uri.parse("package:"+packagename));
                    i.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    startActivityForResult(i, 1);
                }
            });
            Collections.sort(userapplist, new Comparator<ApplicationInfo>() {
                @Override
                public int compare(final ApplicationInfo object1, final ApplicationInfo object2) {
                    // Each comparison asks the PackageManager for both labels again, so sorting
                    // costs two label lookups per comparison. String.compareTo is case-sensitive,
                    // so a label such as Notes sorts before clock.
                    final PackageManager pm=getPackageManager();
                    String appname1=(String)pm.getApplicationLabel(object1);
                    String appname2=(String)pm.getApplicationLabel(object2);
                    return appname1.compareTo((appname2));
                }

            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread once loading ends. The adapter is attached before the list
            // is made visible, and GONE removes the spinner from the layout rather than only
            // hiding it.
            applist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            applist.setAdapter(userAppListAdapter);
            applist.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
        }
    }

    @Override
    protected void onActivityResult(int code, int result, Intent data) {
        super.onActivityResult(code, result, data);
            // Only request code 1, used by the row click, is handled here; any other code gets
            // just the superclass handling.
            if(code==1)
            {
                // With EXTRA_RETURN_RESULT the uninstaller reports RESULT_OK on success and
                // RESULT_FIRST_USER on failure, while RESULT_CANCELED means the user backed out.
                // On success this screen is left through onBackPressed rather than reloading the
                // list.
                if (result==RESULT_OK) {
                    onBackPressed();
                    Toast.makeText(context, "App Unistalled", Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onActivityResult: user accepted the (un)install");
                } else if (result==RESULT_CANCELED) {
                    Toast.makeText(context, "Cancelled", Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onActivityResult: user canceled the (un)install");
                } else if (result==RESULT_FIRST_USER) {
                    Toast.makeText(context, "Cant unistall ", Toast.LENGTH_SHORT).show();
                    Log.d("TAG", "onActivityResult: failed to (un)install");
                }
            }
    }
    public void back(View view) {
        onBackPressed();
    }
}
