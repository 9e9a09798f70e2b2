/*
 * Shows the home screen: a three-column grid filled by DALNOVIA_ItemListAdapter, under a sized top
 * bar with a back button. onCreate calls DALNOVIA_Helper.getHeight, getwidth and
 * request_permission with this activity before any setSize call. It then looks up the views, sizes
 * them, and wires the RecyclerView with its layout manager, spacing decoration and adapter.
 */
package com.dalnovia.myandroid;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalnovia.myandroid.utils.DALNOVIA_Helper;
import com.dalnovia.myandroid.utils.DALNOVIA_ItemListAdapter;
import com.dalnovia.myandroid.utils.DALNOVIA_listdecorator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DALNOVIA_MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ConstraintLayout constraintLayout;
    ImageView back;


    @Override
    protected void attachBaseContext( Context newBase ) {
        // Wrapping the base context before super lets Calligraphy apply its fonts to every view
        // this activity inflates.
        super.attachBaseContext( CalligraphyContextWrapper.wrap( newBase ) );
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dalnovia_activity_main);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        context = this;
        DALNOVIA_Helper.getHeight( context );
        DALNOVIA_Helper.getwidth( context );
        DALNOVIA_Helper.request_permission( context );



        recyclerView = findViewById(R.id.itemlist);
        constraintLayout = findViewById( R.id.topbar ) ;
        back = findViewById( R.id.back );


        DALNOVIA_Helper.setSize( constraintLayout,150,1080 );
        DALNOVIA_Helper.setSize( back,90,90 );



        DALNOVIA_ItemListAdapter adapters = new DALNOVIA_ItemListAdapter( context );
        // The span count of 3 here must match the first argument of the decoration below, or the
        // spacing would not line up with the columns.
        recyclerView.setLayoutManager(new GridLayoutManager( context, 3 ));
        recyclerView.addItemDecoration(new DALNOVIA_listdecorator(3,   DALNOVIA_Helper.setHeight(44)  ,true));
        recyclerView.setAdapter( adapters  );

    }

    /**
     * The public void (View) signature is the shape a layout onClick handler needs, and the tap
     * behaves like the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

}
