/*
 * Shows the network tag from its arguments as a title. Each tap calls MainActivity's interstitial
 * hook, then opens the dialer with a fixed short code for the user to call.
 */
package obmevia.balance_transfer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Zong shares balance through its own *828# menu, which asks for the number and the amount
 * itself, so this screen only opens the dialer with that code.
 */
public class ZongBalanceShareFragment extends Fragment {

    Button submitbtn;
    String balanceShareTag;
    TextView menuText;


    public ZongBalanceShareFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zong_balance_share, container, false);
        submitbtn = view.findViewById(R.id.submitbtn);
        menuText = view.findViewById(R.id.menuText);

        Bundle bundle = getArguments();
        // getArguments() must hold "itsTag". With no arguments this line throws, and a missing key
        // shows "null BALANCE SHARE MENU".
        balanceShareTag = bundle.getString("itsTag");
        menuText.setText(balanceShareTag + " " + "BALANCE SHARE MENU");

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.showfbinterstitialAd();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // %23 encodes '#'. Left bare, Uri.parse would read '#' as the start of a fragment
                // and drop it from the number.
                intent.setData(Uri.parse("tel:*828%23"));
                startActivity(intent);
            }
        });

        return view;
    }
}
