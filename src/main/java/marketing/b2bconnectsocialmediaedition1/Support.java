/*
 * Support form. It checks that the name, email, phone and comment fields are not empty, then
 * builds a send intent addressed to a fixed support address, with the four fields joined into the
 * body. The intent opens through a chooser so the user picks the app that sends it.
 */
package marketing.b2bconnectsocialmediaedition1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class Support extends Activity {
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support_activity);
		final EditText name=(EditText) findViewById(R.id.textname);
		final EditText mail=(EditText) findViewById(R.id.textemail);
		final EditText number=(EditText) findViewById(R.id.textnumber);
		final EditText comment=(EditText) findViewById(R.id.textcoment);
	    ImageButton send=(ImageButton) findViewById(R.id.sendemail);
	    
	    send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are checked in order, and the first empty one stops the send with the
				// same hint toast; only length is checked, not format.
				if(name.getText()==null||name.length()==0)
				{
					Toast.makeText(Support.this, R.string.hint, Toast.LENGTH_LONG).show();
					return ;
				}
				if(mail.getText()==null||mail.length()==0)
				{
					Toast.makeText(Support.this, R.string.hint, Toast.LENGTH_LONG).show();
					return ;
				}
				if(number.getText()==null||number.length()==0)
				{
					Toast.makeText(Support.this, R.string.hint, Toast.LENGTH_LONG).show();
					return ;
				}if(comment.getText()==null||comment.length()==0)
				{
					Toast.makeText(Support.this, R.string.hint, Toast.LENGTH_LONG).show();
					return ;
				}
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("plain/text");
				email.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "support@company.example" });
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, " Questions or Comments(S)");
				// With name "A", mail "a@b" and phone "5", the body is
				// "Name:A\nE-mail:a@b\nphone:5\n\n" followed by the comment and two newlines.
				email.putExtra(android.content.Intent.EXTRA_TEXT, "Name:"+name.getText().toString()+"\nE-mail:"+mail.getText().toString()+"\nphone:"+number.getText().toString()+"\n\n"+comment.getText().toString()+"\n\n");
				// The chooser lets the user pick the sending app, and no result comes back to this
				// screen.
				startActivity(Intent.createChooser(email, "Send mail..."));
			}
		});
	   
	       
		
	}

	
		
	

	
}
