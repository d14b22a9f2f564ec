/*
 * Stores finished game results in one SQLite table and reads them back for one type and size,
 * ordered by time, by moves or by date. Each method gets its own database handle from the helper.
 * insertScore, like the separate prune call, first deletes rows whose RecordDate has fallen behind
 * the cutoff. The three query methods share one column selection and filter, differ only in ORDER
 * BY, and copy each row into a RecordEntry.
 */
package app.scores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ranking.RecordEntry;
import app.ranking.ScoreRecord;

import java.util.ArrayList;

public class ScoreDatabase extends SQLiteOpenHelper
{
    public ScoreDatabase(Context context)
    {
        // Schema version 2: opening a file made with a lower version runs onUpgrade, which
        // discards every stored score.
        super(context, "HighScores.db", null, 2);
    }

    /**
     * Runs only when the database file is first created; _id is AUTOINCREMENT so row ids are not
     * reused, and RecordDate, ResultTime and ResultMove hold integers that the queries read back
     * as long, long and int.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // delimited with ;
        db.execSQL(
                "CREATE TABLE ScoreTable (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "TargetType TEXT, " +
                        "TargetSize Integer, " +
                        "RecordUuid TEXT, " +
                        "RecordDate Integer, " +
                        "ResultTime Integer, " +
                        "ResultMove Integer" +
                        ");"
        );
        // delimited with ;
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        // Drops the table instead of migrating it, so any schema change wipes all rows; onCreate
        // then rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + "ScoreTable" + ";");

        onCreate(db);
    }

    public void deleteAll()
    {
        SQLiteDatabase sd = this.getWritableDatabase();
        // Empties the table but keeps it; under AUTOINCREMENT, later ids continue past the highest
        // one ever used.
        String sqlCommand = "DELETE FROM ScoreTable";
        sd.execSQL(sqlCommand);
        sd.close();
    }

    public void deleteExpired()
    {
        // Removes rows whose RecordDate, compared as epoch milliseconds, lies more than the fixed
        // span before now; e.g. with now at 20000000000000 the cutoff is 19984448000000 and every
        // row dated earlier is deleted.
        SQLiteDatabase sd = this.getWritableDatabase();
        // scores older than 180 days expire
        String sqlCommand = "DELETE FROM ScoreTable WHERE RecordDate<" + ( System.currentTimeMillis() - 15552000000L);
        sd.execSQL(sqlCommand);
        sd.close();
    }

    /**
     * Pruning runs first and opens and closes its own handle, so this method fetches a fresh
     * writable database afterwards instead of reusing one.
     */
    public void insertScore(ScoreRecord score)
    {
        // remove any scores that are too old
        deleteExpired();

        SQLiteDatabase sd = this.getWritableDatabase();

        // Insert score
        ContentValues keyvaluePair = new ContentValues();
        // Keys must match the column names created in onCreate; a mismatched key makes insert
        // return -1 instead of throwing.
        keyvaluePair.put( "TargetType", score.targetType );
        keyvaluePair.put( "TargetSize", score.targetSize );
        keyvaluePair.put( "RecordUuid", score.recordUuid );
        keyvaluePair.put( "RecordDate", score.recordDate );
        keyvaluePair.put( "ResultTime", score.resultTime );
        keyvaluePair.put( "ResultMove", score.resultMove );

        // insert
        sd.insert("ScoreTable", "_id", keyvaluePair);
        sd.close();
    }

    /**
     * Returns the matching rows for one type and size, fastest first, since ORDER BY ResultTime
     * defaults to ascending; no matches give an empty list, not null.
     */
    public ArrayList<RecordEntry> queryByTime( String targetType, int targetSize )
    {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<RecordEntry> entries = new ArrayList<RecordEntry>();

        // The type is bound as a ? argument while the int size is written into the clause;
        // String.valueOf turns a null type into the text "null", which then matches only rows
        // stored with that text.
        Cursor cursor = db.query( "ScoreTable",
                //  column names to select
                new String[] { "_id", "RecordUuid", "RecordDate", "ResultTime", "ResultMove" },

                //  select type, size
                "TargetType=? AND TargetSize=" + targetSize,
                new String[] { String.valueOf( targetType ) },
                null, null, "ResultTime" );

        // Column indexes are looked up once, before the loop, and reused for every row.
        int nRecordUuid = cursor.getColumnIndex("RecordUuid");
        int nRecordDate = cursor.getColumnIndex("RecordDate");
        int nResultTime = cursor.getColumnIndex("ResultTime");
        int nResultMove = cursor.getColumnIndex("ResultMove");
        // moveToFirst returns false on an empty cursor, so the body is skipped and the list stays
        // empty.
        for( boolean bMore = cursor.moveToFirst(); bMore; bMore = cursor.moveToNext() )
        {
            RecordEntry entry = new RecordEntry();
            entry.uuid = cursor.getString(nRecordUuid);
            entry.date = cursor.getLong(nRecordDate);
            entry.time = cursor.getLong(nResultTime);
            entry.move = cursor.getInt(nResultMove);
            entries.add( entry );
        }
        cursor.close();
        db.close();

        return entries;
    }

    /**
     * Same filter and row mapping as queryByTime, ordered by ResultMove ascending so the fewest
     * moves come first.
     */
    public ArrayList<RecordEntry> queryByMove( String targetType, int targetSize )
    {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<RecordEntry> entries = new ArrayList<RecordEntry>();

        Cursor cursor = db.query( "ScoreTable",
                //  column names to select
                new String[] { "_id", "RecordUuid", "RecordDate", "ResultTime", "ResultMove" },
                "TargetType=? AND TargetSize=" + targetSize,
                new String[] { String.valueOf( targetType ) },
                null, null, "ResultMove" );

        int nRecordUuid = cursor.getColumnIndex("RecordUuid");
        int nRecordDate = cursor.getColumnIndex("RecordDate");
        int nResultTime = cursor.getColumnIndex("ResultTime");
        int nResultMove = cursor.getColumnIndex("ResultMove");
        for( boolean bMore = cursor.moveToFirst(); bMore; bMore = cursor.moveToNext() )
        {
            RecordEntry entry = new RecordEntry();
            entry.uuid = cursor.getString(nRecordUuid);
            entry.date = cursor.getLong(nRecordDate);
            entry.time = cursor.getLong(nResultTime);
            entry.move = cursor.getInt(nResultMove);
            entries.add( entry );
        }
        cursor.close();

        return entries;
    }

    /**
     * Same filter and row mapping, ordered by RecordDate ascending so the oldest surviving record
     * comes first.
     */
    public ArrayList<RecordEntry> queryByDate( String targetType, int targetSize )
    {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<RecordEntry> entries = new ArrayList<RecordEntry>();

        Cursor cursor = db.query( "ScoreTable",
                //  column names to select
                new String[] { "_id", "RecordUuid", "RecordDate", "ResultTime", "ResultMove" },
                "TargetType=? AND TargetSize=" + targetSize,
                new String[] { String.valueOf( targetType ) },
                null, null, "RecordDate" );

        int nRecordUuid = cursor.getColumnIndex("RecordUuid");
        int nRecordDate = cursor.getColumnIndex("RecordDate");
        int nResultTime = cursor.getColumnIndex("ResultTime");
        int nResultMove = cursor.getColumnIndex("ResultMove");
        for( boolean bMore = cursor.moveToFirst(); bMore; bMore = cursor.moveToNext() )
        {
            RecordEntry entry = new RecordEntry();
            entry.uuid = cursor.getString(nRecordUuid);
            entry.date = cursor.getLong(nRecordDate);
            entry.time = cursor.getLong(nResultTime);
            entry.move = cursor.getInt(nResultMove);
            entries.add( entry );
        }
        cursor.close();

        return entries;
    }
}
