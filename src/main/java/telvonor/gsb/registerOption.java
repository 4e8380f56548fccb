/*
 * Collects a name, email, country, city and comment from a form placed into mainActivity's
 * frameLayout and, when every field has text, hands a composed message to an email app the user
 * picks. onCreate binds the five fields and makes this activity the send button's click listener.
 * Each tap runs onClick, which reads and checks the fields, takes the recipient and copy addresses
 * from string resources and passes everything to sendMail. sendMail builds an ACTION_SEND intent
 * and opens a chooser, reporting any failure with a toast.
 */
package telvonor.gsb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class registerOption extends mainActivity implements View.OnClickListener {

    /**
     * Bound once in onCreate; onClick reads them again on every tap, so edits made between taps
     * are always picked up.
     */
    private EditText textName, textEmail, textCountry, textCity, textComment;
    private String name, email, country, city, comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Aqui le pasamos nuestro definido register_option al contendedor de mainActivity.
        getLayoutInflater().inflate(R.layout.register_option, frameLayout);

        //juego con los componentes de forma general para posteriar
        textName = (EditText) findViewById(R.id.nameText);
        textEmail = (EditText) findViewById(R.id.emailText);
        textCountry = (EditText) findViewById(R.id.countryText);
        textCity = (EditText) findViewById(R.id.cityText);
        textComment = (EditText) findViewById(R.id.commentText);
        Button sendMail = (Button) findViewById(R.id.SendMailButton);
        sendMail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        name = textName.getText().toString();
        email = textEmail.getText().toString();
        country = textCountry.getText().toString();
        city = textCity.getText().toString();
        comment = textComment.getText().toString();

        // trim makes a field holding only spaces count as empty, so "   " fails the check; one
        // blank field is enough to show the toast and send nothing.
        if (name.trim().equals("") || email.trim().equals("") || country.trim().equals("") || city.trim().equals("") || comment.trim().equals("")){
            Toast.makeText(this, "Incomplete data", Toast.LENGTH_LONG).show();
        }else{
            String[] to = {getResources().getString(R.string.email_author)};
            String[] cc = {getResources().getString(R.string.email_dev)};
            // With name X, the subject becomes "New message of <app name> - X"; the body lists
            // name, other mail, country and city on separate lines, then a blank line and the
            // comment.
            sendMail(to, cc, "New message of " + getResources().getString(R.string.app_name) + " - "+name ,
                    "Name: " + name + "\n" + "Other mail: "+email + "\n" + "Country: "+country + "\n" + "City: "+city + "\n\n" +comment);
        }
    }

    private void sendMail(String[] to, String[] cc, String subject, String message) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_CC, cc);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            emailIntent.setType("message/rfc822");
            // The chooser titled "Email" lets the user pick which installed app receives the
            // intent.
            startActivity(Intent.createChooser(emailIntent, "Email"));

        } catch (Exception e) {
            // Any exception while building or launching the intent is shown as a toast and logged
            // under the tag registerOption.
            Toast.makeText(this, "Failed to send mail, try again !", Toast.LENGTH_LONG).show();
            Log.d("registerOption", "Send Mail", e);
        }
    }
}
