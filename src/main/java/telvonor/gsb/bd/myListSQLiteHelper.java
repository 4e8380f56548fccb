package telvonor.gsb.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database holding MyList, one row per song name with an integer status.
 */
public class myListSQLiteHelper extends SQLiteOpenHelper {

    //Sentencia SQL para crear la tabla myList
    String TableCreate = "CREATE TABLE MyList (id INTEGER PRIMARY KEY AUTOINCREMENT, song TEXT, status INTEGER)";

    public myListSQLiteHelper( Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version ){
        super(contexto, nombre, factory, version);
    }

    /**
     * Runs only when the database is first created; seeds five songs with fixed ids 1 to 5, all
     * with status 0.
     */
    @Override
    public void onCreate( SQLiteDatabase db ){

        //Ejecutamos la sentencia TableCreate
        db.execSQL(TableCreate);

        //Insertamos los registros iniciales
        db.execSQL("INSERT INTO MyList VALUES(1, 'adoro_te_devote', 0)");
        db.execSQL("INSERT INTO MyList VALUES(2, 'laudate', 0)");
        db.execSQL("INSERT INTO MyList VALUES(3, 'pange_lingua', 0)");
        db.execSQL("INSERT INTO MyList VALUES(4, 'salve_regina_simple', 0)");
        db.execSQL("INSERT INTO MyList VALUES(5, 'salve_regina_solemne', 0)");

    }

    /**
     * Renaming first frees the name MyList for TableCreate; the copy keeps each row's id and
     * status.
     */
    @Override
    public void onUpgrade( SQLiteDatabase db, int versionAnterior, int versionNueva ){

        //Creamos la tabla temporal
        db.execSQL("ALTER TABLE MyList RENAME TO  MyListBackup");

        //Creamos la tabla con el nuevo esquema en caso de actualizar la BD
        db.execSQL(TableCreate);

        //Copiamos los datos a la nueva tabla
        db.execSQL("INSERT INTO MyList (id, song, status) SELECT id, song, status FROM MyListBackup");
    }
}
