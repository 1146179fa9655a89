/*
 * Lets the user enter a phone number and an amount, then hands a carrier-specific request to
 * another app. For three tags it builds a USSD string and opens the dialer with it; for "WARID" it
 * opens an SMS composer addressed to a fixed short number. onCreateView reads the tag from the
 * "itsTag" argument that ChoseOptionFragment supplies, sets the title and charges text from it,
 * and wires the submit button. The click handler validates both fields and stores the result in
 * fields, then calls callProcedure or smsProcedure, which read those fields. Both launch paths
 * first ask MainActivity to show an interstitial if one is loaded.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class BalanceShareFragment extends Fragment {

    /**
     * Recipient number input; the click handler accepts it only when its trimmed text is longer
     * than 10 characters.
     */
    EditText editText1;
    /**
     * Amount input; it is only checked for being non-empty and is never parsed as a number.
     */
    EditText editText2;
    Button submitbtn;
    /**
     * Set from the "itsTag" argument; it selects both the charges text and which click branch
     * runs.
     */
    String balanceShareTag;
    /**
     * Written by the click handler just before callProcedure, which reads it to build the tel:
     * URI.
     */
    String ussdCode;
    TextView menuText;
    TextView textView1;
    TextView textView2;
    TextView chargesTextView;
    /**
     * Assigned only in the WARID branch and read by smsProcedure.
     */
    private String smsNumber;
    private String smstext;
    Button balanceShareAppBtn;


    /**
     * Fragments need a public no-argument constructor because the system re-instantiates them on
     * restore, so the tag travels in the arguments Bundle instead.
     */
    public BalanceShareFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_balance_share, container, false);
        editText1 = view.findViewById(R.id.editText1);
        editText2 = view.findViewById(R.id.editText2);
        submitbtn = view.findViewById(R.id.submitbtn);
        menuText = view.findViewById(R.id.menuText);
        textView1 = view.findViewById(R.id.textView1);
        textView2 = view.findViewById(R.id.textView2);
        chargesTextView = view.findViewById(R.id.chargesTextView);

        // The tag comes from the Bundle built in ChoseOptionFragment; for example "JAZZ" gives the
        // title "JAZZ BALANCE SHARE MENU".
        Bundle bundle = getArguments();
        balanceShareTag = bundle.getString("itsTag");
        menuText.setText(balanceShareTag + " " + "BALANCE SHARE MENU");

        // All four charge strings share the same escaped prefix and differ only in the amount:
        // 3.99 for TELENOR and JAZZ, 4.77 for UFONE and 4.00 for WARID. Any other tag leaves the
        // text the layout gives.
        if (balanceShareTag.equals("TELENOR")) {
            chargesTextView.setText("\u0627\u0633 \u0633\u0631\u0648\u0633 \u06a9\u06d2 \u0686\u0627\u0631\u062c\u0632 \u06c1\u0648\u0646\u06af\u06d2 : 3.99 PKR");
        } else if (balanceShareTag.equals("JAZZ")) {
            chargesTextView.setText("\u0627\u0633 \u0633\u0631\u0648\u0633 \u06a9\u06d2 \u0686\u0627\u0631\u062c\u0632 \u06c1\u0648\u0646\u06af\u06d2 : 3.99 PKR");
        } else if (balanceShareTag.equals("UFONE")) {
            chargesTextView.setText("\u0627\u0633 \u0633\u0631\u0648\u0633 \u06a9\u06d2 \u0686\u0627\u0631\u062c\u0632 \u06c1\u0648\u0646\u06af\u06d2 : 4.77 PKR");
        } else if (balanceShareTag.equals("WARID")) {
            chargesTextView.setText("\u0627\u0633 \u0633\u0631\u0648\u0633 \u06a9\u06d2 \u0686\u0627\u0631\u062c\u0632 \u06c1\u0648\u0646\u06af\u06d2 : 4.00 PKR");
        }


        // The four tag checks are separate ifs, but the tag holds one value, so at most one branch
        // runs; an unmatched tag makes the click do nothing.
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With the constant first, a null tag makes this comparison false instead of
                // throwing.
                if ("TELENOR".equals(balanceShareTag)) {
                    // The trimmed number needs at least 11 characters.
                    if (editText1.getText().toString().trim().length() <= 10) {
                        // The number is checked before the amount, so if both are invalid only
                        // this toast appears.
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u062c\u0633\u06a9\u0648 \u0628\u06cc\u0644\u0646\u0633 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0633\u06a9\u0627 \u0646\u0645\u0628\u0631 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 00923451234567  ",
                                Toast.LENGTH_LONG).show();
                    } else if (editText2.getText().toString().trim().length() == 0)
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u0622\u067e \u06a9\u062a\u0646\u06d2 \u0631\u0648\u067e\u06d2 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba  \u0648\u06c1 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 10, 20, 50 , 100 ",
                                Toast.LENGTH_LONG).show();
                    else {
                        // The number is trimmed but the amount is appended as typed, so "
                        // 03451234567 " and "50" give "*1*1*03451234567*50%23". %23 is the
                        // percent-encoded '#'; a raw '#' would start a URI fragment and drop out
                        // of the dialled text.
                        ussdCode = "*1*1*" + editText1.getText().toString().trim() + "*" + editText2.getText() + "%23";
                        // ussdCode must be assigned before this call, because callProcedure
                        // reads the field and not a parameter.
                        callProcedure();
                    }
                }
                // This if has no braces; the whole if/else-if/else chain below is its body.
                if ("JAZZ".equals(balanceShareTag))

                    if (editText1.getText().toString().trim().length() <= 10) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u062c\u0633\u06a9\u0648 \u0628\u06cc\u0644\u0646\u0633 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0633\u06a9\u0627 \u0646\u0645\u0628\u0631 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 00923451234567  ",
                                Toast.LENGTH_LONG).show();
                    } else if (editText2.getText().toString().trim().length() == 0)
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u0622\u067e \u06a9\u062a\u0646\u06d2 \u0631\u0648\u067e\u06d2 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba  \u0648\u06c1 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 10, 20, 50 , 100 ",
                                Toast.LENGTH_LONG).show();
                    else {
                        // The same validation as TELENOR, but with prefix *100*, so "03001234567"
                        // and "20" give "*100*03001234567*20%23".
                        ussdCode = "*100*" + editText1.getText().toString().trim() + "*" + editText2.getText() + "%23";
                        callProcedure();
                    }
                if ("UFONE".equals(balanceShareTag)) {

                    if (editText1.getText().toString().trim().length() <= 10) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u062c\u0633\u06a9\u0648 \u0628\u06cc\u0644\u0646\u0633 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0633\u06a9\u0627 \u0646\u0645\u0628\u0631 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 00923451234567  ",
                                Toast.LENGTH_LONG).show();
                    } else if (editText2.getText().toString().trim().length() == 0)
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u0622\u067e \u06a9\u062a\u0646\u06d2 \u0631\u0648\u067e\u06d2 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba  \u0648\u06c1 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 10, 20, 50 , 100 ",
                                Toast.LENGTH_LONG).show();
                    else {
                        // The UFONE prefix is *828*, so "03331234567" and "100" give
                        // "*828*03331234567*100%23".
                        ussdCode = "*828*" + editText1.getText().toString().trim() + "*" + editText2.getText() + "%23";
                        callProcedure();
                    }

                }
                // This tag sends an SMS instead of dialling.
                if ("WARID".equals(balanceShareTag))

                    if (editText1.getText().toString().trim().length() <= 10) {
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u062c\u0633\u06a9\u0648 \u0628\u06cc\u0644\u0646\u0633 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0633\u06a9\u0627 \u0646\u0645\u0628\u0631 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 00923451234567  ",
                                Toast.LENGTH_LONG).show();
                    } else if (editText2.getText().toString().trim().length() == 0)
                        Toast.makeText(getActivity().getApplicationContext(),
                                "\u0622\u067e \u06a9\u062a\u0646\u06d2 \u0631\u0648\u067e\u06d2 \u0679\u0631\u0627\u0646\u0633\u0641\u0631 \u06a9\u0631\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba  \u0648\u06c1 \u0644\u06a9\u06be\u06cc\u06ba \u062c\u06cc\u0633\u06d2 : 10, 20, 50 , 100 ",
                                Toast.LENGTH_LONG).show();
                    else {

                        // The body takes the form "B <number> <amount>", for example "B
                        // 03211234567 100". As in the USSD branches, the amount is not trimmed.
                        smstext = "B " + editText1.getText().toString().trim() + " " + editText2.getText();
                        // The SMS always goes to the fixed short code 2424, whatever number is
                        // entered.
                        smsNumber = "2424";
                        smsProcedure();

                    }


            }


        });


        return view;
    }


    /**
     * ACTION_DIAL only opens the dialer with the code filled in, and the user still presses call,
     * so no call permission is needed. The code comes from the ussdCode field, which the click
     * handler sets first.
     */
    public void callProcedure() {
        MainActivity.showfbinterstitialAd();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + ussdCode));
        startActivity(intent);
    }

    /**
     * The "smsto:" URI sets the recipient, and messaging apps that read the "sms_body" extra
     * prefill the text; the user still sends it.
     */
    public void smsProcedure() {
        MainActivity.showfbinterstitialAd();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:" + smsNumber));
        intent.putExtra("sms_body", smstext);
        startActivity(intent);
    }








}
