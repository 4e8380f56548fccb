package telvonor.gsb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import telvonor.gsb.custom.configuration;

/**
 * Container of every screen: each one inflates its own layout into frameLayout, and the action
 * bar menu opens the song list, Options and Register from any of them.
 */
public class mainActivity extends Activity {
    protected FrameLayout frameLayout;
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

        //Pintamos el contenedor con el color de fondo guardado, si hay uno.
        String background = new configuration(this).getBackgroundUser();
        if (background != null) {
            frameLayout.setBackgroundColor(Color.parseColor(background));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuSongs:
                intent = new Intent(this, sortByOption.class);
                break;
            case R.id.menuOptions:
                intent = new Intent(this, optionOption.class);
                break;
            case R.id.menuRegister:
                intent = new Intent(this, registerOption.class);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }
}
