/*
 * Presents five carrier buttons. Each click records a tag string, asks MainActivity to show an
 * interstitial, and replaces R.id.fragment_container with the next screen, passing the tag under
 * "itsTag". Four tags go to BalanceShareFragment through openBalanceShareFragment, while "ZONG"
 * builds a ZongBalanceShareFragment inline in the same way. The tag is stored in a field before
 * navigation because openBalanceShareFragment reads the field, not a parameter. Every transaction
 * is added to the back stack, so Back returns to this menu.
 */
package obmevia.balance_transfer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ChoseOptionFragment extends Fragment {

    /**
     * Holds the last clicked carrier. These exact strings are what BalanceShareFragment compares
     * against, so any change must be made in both places.
     */
    private String balanceShareTag;
    Button choseoption_btn1;
    Button choseoption_btn2;
    Button choseoption_btn3;
    Button choseoption_btn4;
    Button choseoption_btn5;


    public ChoseOptionFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chose_option, container, false);
        choseoption_btn1 = view.findViewById(R.id.choseoption_btn1);
        choseoption_btn2 = view.findViewById(R.id.choseoption_btn2);
        choseoption_btn3 = view.findViewById(R.id.choseoption_btn3);
        choseoption_btn4 = view.findViewById(R.id.choseoption_btn4);
        choseoption_btn5 = view.findViewById(R.id.choseoption_btn5);


        // The code alone sets the button-to-tag mapping: btn1 TELENOR, btn2 JAZZ, btn3 UFONE, btn4
        // WARID, btn5 ZONG.
        choseoption_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balanceShareTag = "TELENOR";
                MainActivity.showfbinterstitialAd();
                openBalanceShareFragment();
            }
        });
        choseoption_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balanceShareTag = "JAZZ";
                MainActivity.showfbinterstitialAd();
                openBalanceShareFragment();


            }
        });
        choseoption_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balanceShareTag = "UFONE";
                MainActivity.showfbinterstitialAd();
                openBalanceShareFragment();


            }
        });
        choseoption_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                balanceShareTag = "WARID";
                MainActivity.showfbinterstitialAd();
                openBalanceShareFragment();
            }
        });
        choseoption_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ZONG uses the same steps as openBalanceShareFragment but creates a different
                // fragment class, so it does not go through that helper.
                balanceShareTag = "ZONG";
                MainActivity.showfbinterstitialAd();

                //open zong balance share fragment
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                ZongBalanceShareFragment zongbalanceShareFragment = new ZongBalanceShareFragment();
                Bundle bundle = new Bundle();
                bundle.putString("itsTag", balanceShareTag);
                zongbalanceShareFragment.setArguments(bundle);

                fragmentTransaction.replace(R.id.fragment_container, zongbalanceShareFragment);

                fragmentTransaction.addToBackStack(null).commit();

            }
        });

        return view;

        }

     /**
      * Creates a new BalanceShareFragment on each call and passes the tag in the arguments Bundle,
      * which the system keeps when it re-creates the fragment.
      */
     public void openBalanceShareFragment(){
         FragmentManager fragmentManager = getFragmentManager();
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         BalanceShareFragment balanceShareFragment = new BalanceShareFragment();
         Bundle bundle = new Bundle();
         bundle.putString("itsTag",balanceShareTag);
         balanceShareFragment.setArguments(bundle);

         fragmentTransaction.replace(R.id.fragment_container, balanceShareFragment);

         // The unnamed back stack entry lets Back undo this replace and show the carrier menu
         // again.
         fragmentTransaction.addToBackStack(null).commit();
     }




    }
