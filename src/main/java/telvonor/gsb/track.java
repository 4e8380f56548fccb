/*
 * Shows a song's score image and plays its matching raw audio, using the resource name and title
 * passed in the intent extras "file" and "title". onCreate loads the image by name and wires the
 * zoom controls, buttons and an empty MediaPlayer. onClick opens the database on every tap: play
 * builds a new player from the raw resource and starts a Runnable that seekHandler reposts every
 * 100 ms to move the seek bar, pause toggles playback, and like adds the song to the MyList table
 * or offers to remove it. Dragging the bar stops the polling, seeks and restarts it, while
 * onPause, onResume and onDestroy pause, resume and release the player.
 */
package telvonor.gsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ZoomControls;

import telvonor.gsb.bd.myListSQLiteHelper;
import telvonor.gsb.custom.Utilities;

public class track extends mainActivity implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * fileToShow is one name used three ways: the mipmap image, the raw audio and the song column
     * of MyList; fileTitle appears only in the removal dialog.
     */
    private String fileToShow, fileTitle;
    /**
     * Resource ids looked up by name through getResourceId.
     */
    private int audio, stave;
    private ImageView imageView;
    MediaPlayer mp;
    /**
     * Created while the activity is built on the main thread, so the posted update task runs there
     * and may touch the seek bar.
     */
    Handler seekHandler = new Handler();
    SeekBar trackSeekBar;
    private Utilities utils;
    protected ScrollView scroll;
    private ZoomControls zoom;
    private SQLiteDatabase db;
    /**
     * Read once in onCreate before any zoom; both zoom limits are measured from these values.
     */
    protected float xOriginal, yOriginal;
    /**
     * Set only by the play button; the pause button uses it to tell resuming a started song from a
     * song never started.
     */
    private boolean alreadyPlay = false;
    /**
     * Set only when onPause stopped a playing player, so onResume does not start a song the user
     * had paused.
     */
    private boolean playOnResume = false;

    @Override
    protected void onPause() {
        super.onPause();
        if (mp.isPlaying()) {
            // Paused, not released: the player stays in use, and onResume plays it on.
            mp.pause();
            playOnResume = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playOnResume) {
            playOnResume = false;
            // Cleared before starting so a later resume with no pause in between does not restart
            // playback.
            mp.start();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Releases whichever player is current: the empty one from onCreate or the last one built
        // by the play button.
        mp.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Aqui le pasamos nuestro definido show_tracks al contendedor de mainActivity.
        getLayoutInflater().inflate(R.layout.show_tracks, frameLayout);


        Bundle bundle = getIntent().getExtras();
        fileToShow = bundle.getString("file");
        fileTitle = bundle.getString("title");

        imageView = (ImageView) findViewById(R.id.trackImageView);
        // For example, a file value of laudate looks up the mipmap resource named laudate.
        stave = getResourceId(fileToShow, "mipmap", getPackageName());
        imageView.setImageResource(stave);
        // Taken right after the image is set, so they hold the view's starting scale.
        xOriginal = imageView.getScaleX();
        yOriginal = imageView.getScaleY();

        ImageButton playButton = (ImageButton) findViewById(R.id.playButton);
        playButton.setOnClickListener(this);

        ImageButton likeButton = (ImageButton) findViewById(R.id.likeButton);
        likeButton.setOnClickListener(this);

        ImageButton pauseButton = (ImageButton) findViewById(R.id.pauseButton);
        pauseButton.setOnClickListener(this);

        trackSeekBar = (SeekBar) findViewById(R.id.trackSeekBar);
        // Placeholder player so onPause, the pause button and onDestroy have an object to call
        // before play is pressed; the play button replaces it.
        mp = new MediaPlayer();
        utils = new Utilities();

        scroll = (ScrollView) findViewById(R.id.lyricScrollView);

        zoom = (ZoomControls) findViewById(R.id.trackZoomControls);
        zoom.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = imageView.getScaleX();
                float y = imageView.getScaleY();
                // Grows by 0.02 while both scales stay within original + 0.12; from 1.0 that
                // allows about seven steps, ending near 1.14.
                if (x <= (xOriginal + 0.12) && y <= (yOriginal + 0.12)) {
                    imageView.setScaleX((float) (x + 0.02));
                    imageView.setScaleY((float) (y + 0.02));
                }
            }
        });
        zoom.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = imageView.getScaleX();
                float y = imageView.getScaleY();
                // Shrinks by 0.02 while both scales stay above original − 0.24; from 1.0 that
                // allows about twelve steps, ending near 0.76.
                if (x > (xOriginal - 0.24) && y > (yOriginal - 0.24)) {
                    imageView.setScaleX((float) (x - 0.02));
                    imageView.setScaleY((float) (y - 0.02));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Opened on every click; play and pause close it at once, and the like branch closes it
        // either after its update or in whichever dialog button is pressed.
        myListSQLiteHelper dbHelper = new myListSQLiteHelper(this, "GSB", null, 1);
        db = dbHelper.getWritableDatabase();
        // Registered here rather than in onCreate, so dragging the bar does nothing until some
        // button has been pressed.
        trackSeekBar.setOnSeekBarChangeListener(this); // Important
        mp.setOnCompletionListener(this); // Important
        switch (v.getId()) {
            case R.id.likeButton:
                // Stays 0 when the query finds no row, so a song missing from MyList goes to the
                // add branch.
                int status = 0;
                if (db != null) {
                    final Cursor cursor = db.rawQuery("SELECT status FROM MyList WHERE song = ?",
                            new String[]{String.valueOf(fileToShow)});
                    // Recorremos el cursor hasta que no haya más registros
                    if (cursor.moveToFirst()) {
                        // If several rows share the song, the last row's status is the one kept.
                        do {
                            status = cursor.getInt(0);
                            System.out.println("status de " + fileToShow + " es " + status);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if (status == 1) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setTitle("Notice");
                        dialog.setMessage(fileTitle + " has already been added to favorites, you want to remove it?");
                        // Not cancelable, so one of the two buttons always runs and closes the
                        // database.
                        dialog.setCancelable(false);

                        dialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int id) {

                                // Deletes the row outright rather than setting status back to 0.
                                db.execSQL("DELETE FROM MyList where song = ?",
                                        new Object[]{String.valueOf(fileToShow)});
                                db.close();
                                Toast.makeText(getBaseContext(), "Song deleted", Toast.LENGTH_SHORT).show();
                            }
                        });

                        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                db.close();
                                Toast.makeText(getBaseContext(), "Option canceled", Toast.LENGTH_SHORT).show();
                            }
                        });
                        dialog.show();
                    } else {
                        // Covers a row that already exists with a status other than 1.
                        db.execSQL("UPDATE MyList SET status = 1 where song = ?",
                                new Object[]{String.valueOf(fileToShow)});
                        // A song removed by Confirm has no row left to update, so it gets one again.
                        db.execSQL("INSERT INTO MyList (song, status) SELECT ?, 1 WHERE NOT EXISTS (SELECT 1 FROM MyList WHERE song = ?)",
                                new Object[]{String.valueOf(fileToShow), String.valueOf(fileToShow)});
                        db.close();
                        Toast.makeText(this, "Added to Playlist", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.playButton:
                db.close();
                // Releasing before recreating means repeated presses restart the song from the
                // beginning with a single player.
                mp.release();
                // Audio is looked up in raw under the same name as the image.
                audio = getResourceId(fileToShow, "raw", getPackageName());
                mp = MediaPlayer.create(this, audio);
                mp.start();
                trackSeekBar.setProgress(0);
                // The bar runs from 0 to 100; the update task fills it with
                // utils.getProgressPercentage of the position and the duration.
                trackSeekBar.setMax(100);
                // Schedules the first update 100 ms from now; each run then reposts itself.
                updateProgressBar();
                Toast.makeText(this, "Song starts !", Toast.LENGTH_SHORT).show();
                alreadyPlay = true;
                break;
            case R.id.pauseButton:
                db.close();
                // Toggle: a playing song pauses; a stopped song resumes only if play was pressed
                // before, otherwise only a toast appears.
                if (mp.isPlaying()) {
                    if (mp != null) {
                        mp.pause();
                        Toast.makeText(this, "Pause", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mp != null) {
                        if (alreadyPlay) {
                            mp.start();
                            Toast.makeText(this, "Play", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "First song begins !", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {
                long totalDuration = mp.getDuration();
                long currentDuration = mp.getCurrentPosition();

                // Updating progress bar
                int progress = (utils.getProgressPercentage(currentDuration, totalDuration));
                // Moves the bar to the current percentage.
                trackSeekBar.setProgress(progress);

                // Running this task again after 100 milliseconds
                seekHandler.postDelayed(this, 100);
            } catch (Exception e) {
                // An exception from the player or the bar ends the activity, and the task is not
                // reposted, which stops the loop.
                finish();//Cerramos la activity.
                Log.d("Error on Media Player", "Finished out");
            }
        }
    };

    /**
     * Resolves a resource id from its name, type and package; it returns -1 only if the lookup
     * itself throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        try {
            return getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void updateProgressBar() {
        // The same Runnable is posted each time, so removeCallbacks with it cancels any pending
        // update.
        seekHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
        //Sin uso
    }

    /**
     * Stops the polling while the thumb is dragged, so the task cannot pull the thumb back to the
     * playing position.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        seekHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears any pending update again before seeking, so the bar does not jump back to the old
        // position.
        seekHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // Turns the 0–100 bar value back into a player position, using the track's total duration.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //Sin uso
    }
}
