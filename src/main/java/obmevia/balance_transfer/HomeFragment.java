/*
 * The landing screen. The start button swaps in the carrier menu through the static
 * MainActivity.fragmentManager, so MainActivity.onCreate must already have run; the other three
 * buttons open URIs from string resources in whatever app handles ACTION_VIEW. A missing handler
 * is caught and ignored, so those clicks then do nothing.
 */
package obmevia.balance_transfer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class HomeFragment extends Fragment {

    Button startbtn;
    Button moreFreeApps;
    Button rateUs;
    Button feedback;


    public HomeFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        startbtn= view.findViewById(R.id.startbtn);

        rateUs=view.findViewById(R.id.rateUs);
        moreFreeApps=view.findViewById(R.id.moreFreeApps);
        feedback=view.findViewById(R.id.feedback);



        // The replace goes on the back stack, so Back from the carrier menu returns here.
        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //open Chose option Fragment
                MainActivity.fragmentManager.beginTransaction().replace(R.id.fragment_container,
                        new ChoseOptionFragment(), null)
                        .addToBackStack(null).commit();




                // commit only schedules the transaction, so the interstitial request runs before
                // the screen actually changes.
                MainActivity.showfbinterstitialAd();



            }
        });
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on the resource URI. If no installed app handles it, the home screen
                // stays as it is.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us))));
                } catch (ActivityNotFoundException e) {
                }



            }
        });

        // Follows the same pattern as rateUs but with the more_apps resource; the empty catch
        // keeps the screen in place.
        moreFreeApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps))));
                } catch (ActivityNotFoundException e) {
                }



            }
        });

        // Opens the R.string.rate_us URI, the same target as the rateUs button, with the same
        // empty-catch handling.
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rate_us))));
                } catch (ActivityNotFoundException e) {
                }

            }
        });







    return view;

    }



}
