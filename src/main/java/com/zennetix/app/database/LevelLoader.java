/*
 * Fills a LevelDatabase with a fixed catalogue of Level rows on a worker thread while the owning
 * activity shows dialog 4. The AsyncTask lifecycle sets the order of work. onPreExecute shows the
 * dialog on the UI thread, and doInBackground runs loadLevels, which reopens the database if
 * needed, publishes one progress value and performs every insert in source order. onPostExecute
 * then marks the task finished, closes the database, dismisses the dialog and reports success to
 * the activity. The activity can be swapped through setActivity, and the finished flag lets an
 * activity attached after completion still close its dialog.
 */
package com.zennetix.app.database;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zennetix.app.ResultCodes;
import com.zennetix.app.model.Level;
import com.zennetix.app.ui.BaseActivity;
import com.zennetix.app.ui.SelectWorld;
import com.zennetix.app.ui.ShowScores;

/**
 * AsyncTask with Object parameters, Integer progress values and an Object result; doInBackground
 * ignores the parameters passed to execute and its result is always null.
 */
public final class LevelLoader extends AsyncTask<Object, Integer, Object> {
	/**
	 * Target of every insert; loadLevels reopens it when it is closed, and onPostExecute closes it
	 * once the inserts are done.
	 */
	private LevelDatabase database;
    /**
     * Receives dialog, progress and result callbacks and can be replaced through setActivity;
     * onPreExecute calls it without a null check, so it must be set when execute is called, while
     * updateProgress and onPostExecute tolerate null.
     */
    private BaseActivity activity;
    private int world = -1;
    /**
     * Becomes true only in onPostExecute and is never reset; setActivity reads it to decide
     * whether a newly attached activity's dialog still has to be dismissed.
     */
    private boolean finished;

    /**
     * The activity passed here must be a SelectWorld at construction time, because the constructor
     * casts it to SelectWorld to call disableVerify; any other BaseActivity throws
     * ClassCastException before the task can run. setActivity later accepts any BaseActivity, and
     * onPostExecute also handles ShowScores.
     */
    public LevelLoader (final LevelDatabase database, final BaseActivity activity) {
        super();

        // Only references are stored here; no database work happens until execute starts the
        // lifecycle, and an AsyncTask instance can be executed only once, so each load needs a new
        // LevelLoader.
        this.database = database;
        this.activity = activity;

        ((SelectWorld) this.activity).disableVerify();
    }  // constructor
    
    
    /**
     * Runs on the worker thread, being called only from doInBackground, and performs the inserts
     * one call at a time in source order. It publishes no progress after the initial 0, and it
     * returns nothing, so the outcome of each insert is visible only through what insertLevel
     * itself does. Every row passes a key string, a label string, an integer shared by a run of
     * rows (called the third argument below) and three more integers.
     */
    private void loadLevels() {
        // onPostExecute closes the database at the end of every run, so a later loader working on
        // the same LevelDatabase finds it closed and reopens it here through ensureOpen before the
        // first insert.
        if (!database.db.isOpen()) { database.ensureOpen(); }

        // The only progress ever published: onProgressUpdate receives the one-element array {0} on
        // the UI thread, which takes the else branch in updateProgress and sets the dialog's
        // progress to 0.
        publishProgress(0);

        // Insert all known levels into the database
        database.insertLevel(new Level("LevelP1_640","1-1",12,53000,60000,0));
        // The row above and the rows through "1-25" pass 12 as third argument, with labels "1-1"
        // to "1-25" and a last argument of 0. In each of these rows the fifth value is larger than
        // the fourth, for example 53000 and 60000 for "1-1" and 145000 and 152000 for "1-25".
        database.insertLevel(new Level("LevelP1_368","1-2",12,68000,75000,0));
        database.insertLevel(new Level("LevelX_24","1-3",12,46000,55000,0));
        database.insertLevel(new Level("LevelX_26","1-4",12,81000,88000,0));
        database.insertLevel(new Level("LevelX_28","1-5",12,96000,103000,0));

        database.insertLevel(new Level("LevelX_29","1-6",12,40000,48000,0));
        database.insertLevel(new Level("LevelP1_346","1-7",12,62000,70000,0));
        database.insertLevel(new Level("LevelX_33","1-8",12,73000,80000,0));
        database.insertLevel(new Level("LevelX_25","1-9",12,75000,84000,0));
        database.insertLevel(new Level("LevelP1_639","1-10",12,50000,56000,0));

        database.insertLevel(new Level("LevelP1_661","1-11",12,61000,68000,0));
        database.insertLevel(new Level("LevelP1_666","1-12",12,70000,78000,0));
        database.insertLevel(new Level("LevelP1_634","1-13",12,100000,107000,0));
        database.insertLevel(new Level("LevelP1_635","1-14",12,90000,97000,0));
        database.insertLevel(new Level("LevelP1_637","1-15",12,48000,55000,0));

        database.insertLevel(new Level("LevelP1_365","1-16",12,90000,100000,0));
        database.insertLevel(new Level("LevelP1_641","1-17",12,57000,64000,0));
        database.insertLevel(new Level("LevelP1_642","1-18",12,87000,94000,0));
        database.insertLevel(new Level("LevelP1_643","1-19",12,37000,44000,0));
        database.insertLevel(new Level("LevelP1_644","1-20",12,42000,49000,0));

        database.insertLevel(new Level("LevelP1_646","1-21",12,53000,60000,0));
        database.insertLevel(new Level("LevelP1_660","1-22",12,73000,80000,0));
        database.insertLevel(new Level("LevelP1_633","1-23",12,64000,71000,0));
        database.insertLevel(new Level("LevelP1_638","1-24",12,50000,57000,0));
        database.insertLevel(new Level("LevelP1_025","1-25",12,145000,152000,0));

        // Two more rows passing 12, labelled "Golden Egg" and "Bonus 3 Stars", with all three
        // trailing integers 0; the same pair of labels is added again for third arguments 13, 11
        // and 10, so these labels are distinct only together with the third argument.
        database.insertLevel(new Level("LevelX_GE","Golden Egg",12,0,0,0));
        database.insertLevel(new Level("LevelX_3star","Bonus 3 Stars",12,0,0,0));

        // Rows passing 13: three runs of fifteen labels, "1-1" to "1-15", "2-1" to "2-15" and
        // "3-1" to "3-15", 45 rows with a last argument of 0. Label "1-1" already appears with 12
        // above and will appear again with 1, 11, 10, 14 and 18, so a label alone is not unique
        // across the catalogue.
        database.insertLevel(new Level("LevelP5_515","1-1",13,34000,37000,0));
        database.insertLevel(new Level("LevelP5_518","1-2",13,67000,75000,0));
        database.insertLevel(new Level("LevelP5_516","1-3",13,67000,75000,0));
        database.insertLevel(new Level("LevelP5_598","1-4",13,55000,61000,0));
        database.insertLevel(new Level("LevelP5_517","1-5",13,63000,67000,0));
        database.insertLevel(new Level("LevelP5_597","1-6",13,60000,67000,0));
        database.insertLevel(new Level("LevelP5_589","1-7",13,73000,80000,0));
        database.insertLevel(new Level("LevelP5_590","1-8",13,98000,105000,0));
        database.insertLevel(new Level("LevelP5_591","1-9",13,88000,98000,0));
        database.insertLevel(new Level("LevelP5_592","1-10",13,90000,99000,0));
        database.insertLevel(new Level("LevelP5_593","1-11",13,95000,103000,0));
        database.insertLevel(new Level("LevelP5_594","1-12",13,68000,75000,0));
        database.insertLevel(new Level("LevelP5_595","1-13",13,82000,90000,0));
        database.insertLevel(new Level("LevelP5_523","1-14",13,78000,85000,0));
        database.insertLevel(new Level("LevelP5_596","1-15",13,70000,80000,0));

        database.insertLevel(new Level("LevelP5_383","2-1",13,83000,92000,0));
        database.insertLevel(new Level("LevelP5_389","2-2",13,80000,90000,0));
        database.insertLevel(new Level("LevelP5_411","2-3",13,68000,75000,0));
        database.insertLevel(new Level("LevelP5_407","2-4",13,73000,80000,0));
        database.insertLevel(new Level("LevelP5_390","2-5",13,93000,100000,0));
        database.insertLevel(new Level("LevelP5_398","2-6",13,75000,84000,0));
        database.insertLevel(new Level("LevelP5_414","2-7",13,85000,95000,0));
        database.insertLevel(new Level("LevelP5_506","2-8",13,75000,83000,0));
        database.insertLevel(new Level("LevelP5_416","2-9",13,45000,53000,0));
        database.insertLevel(new Level("LevelP5_388","2-10",13,67000,74000,0));
        database.insertLevel(new Level("LevelP5_395","2-11",13,86000,93000,0));
        database.insertLevel(new Level("LevelP5_513","2-12",13,90000,100000,0));
        database.insertLevel(new Level("LevelP5_399","2-13",13,57000,67000,0));
        database.insertLevel(new Level("LevelP5_379","2-14",13,90000,100000,0));
        database.insertLevel(new Level("LevelP5_393","2-15",13,95000,105000,0));

        database.insertLevel(new Level("LevelP5_381","3-1",13,90000,100000,0));
        database.insertLevel(new Level("LevelP5_380","3-2",13,75000,84000,0));
        database.insertLevel(new Level("LevelP5_392","3-3",13,90000,100000,0));
        database.insertLevel(new Level("LevelP5_404","3-4",13,39000,45000,0));
        database.insertLevel(new Level("LevelP5_406","3-5",13,65000,70000,0));
        database.insertLevel(new Level("LevelP5_387","3-6",13,88000,95000,0));
        database.insertLevel(new Level("LevelP5_409","3-7",13,80000,85000,0));
        database.insertLevel(new Level("LevelP5_391","3-8",13,80000,90000,0));
        database.insertLevel(new Level("LevelP5_386","3-9",13,65000,72000,0));
        database.insertLevel(new Level("LevelP5_400","3-10",13,90000,98000,0));
        database.insertLevel(new Level("LevelP5_394","3-11",13,95000,105000,0));
        database.insertLevel(new Level("LevelP5_382","3-12",13,63000,70000,0));
        database.insertLevel(new Level("LevelP5_384","3-13",13,95000,105000,0));
        database.insertLevel(new Level("LevelP5_385","3-14",13,80000,90000,0));
        database.insertLevel(new Level("LevelP5_396","3-15",13,84000,92000,0));

        // Rows passing 1: 63 rows labelled from "1-1" to "3-21" in no label order, and the first
        // run with a nonzero sixth argument, such as 49000 for "2-10". Several key strings here,
        // among them "Level76", "Level66", "Level81" and "Level27", are inserted again later with
        // third argument 14 or 15, so the key alone does not tell those calls apart.
        database.insertLevel(new Level("Level76","2-10",1,32000,40000,49000));
        database.insertLevel(new Level("Level66","2-15",1,42000,50000,74000));
        database.insertLevel(new Level("Level79","3-13",1,33000,40000,40000));
        database.insertLevel(new Level("Level81","3-21",1,90000,107000,135000));
        database.insertLevel(new Level("Level27","2-17",1,30000,36000,61000));

        database.insertLevel(new Level("Level9","1-11",1,43000,54000,58000));
        database.insertLevel(new Level("Level36","2-6",1,54000,62000,68000));
        database.insertLevel(new Level("Level45","3-9",1,55000,65000,68000));
        database.insertLevel(new Level("Level51","3-11",1,45000,50000,53000));
        // No fixed order holds between the sixth argument and the other two. Here it is 19000,
        // below both 20000 and 28000, while for "2-10" it was 49000, above both.
        database.insertLevel(new Level("Level3","1-4",1,20000,28000,19000));

        database.insertLevel(new Level("Level89","3-20",1,100000,110000,116000));
        database.insertLevel(new Level("Level49","3-8",1,65000,75000,86000));
        database.insertLevel(new Level("Level18","3-6",1,53000,60000,94000));
        database.insertLevel(new Level("Level96","2-21",1,58000,75000,84000));
        database.insertLevel(new Level("Level23","1-20",1,37000,50000,48000));

        database.insertLevel(new Level("Level28","3-3",1,47000,57000,75000));
        database.insertLevel(new Level("Level22","3-19",1,50000,63000,89000));
        database.insertLevel(new Level("Level40","3-14",1,44000,50000,63000));
        database.insertLevel(new Level("Level58","3-16",1,55000,70000,86000));
        database.insertLevel(new Level("Level4","1-7",1,35000,45000,42000));

        database.insertLevel(new Level("Level82","3-18",1,75000,85000,102000));
        database.insertLevel(new Level("Level43","3-1",1,55000,63000,60000));
        // Some rows passing 1 carry a sixth argument of 0 while their fourth and fifth values are
        // nonzero; here that happens for "1-5" and "1-14".
        database.insertLevel(new Level("Level6","1-5",1,51000,64000,0));
        database.insertLevel(new Level("Level39","1-14",1,62000,70000,0));
        database.insertLevel(new Level("Level44","1-21",1,55000,75000,76000));

        database.insertLevel(new Level("Level10","1-13",1,38000,47000,49000));
        database.insertLevel(new Level("Level17","1-17",1,40000,53000,65000));
        // Label "1-1" for third argument 1 sits in the middle of the run, which shows that the
        // inserts in this run are not ordered by label.
        database.insertLevel(new Level("Level1","1-1",1,30000,32000,17000));
        database.insertLevel(new Level("Level5","1-8",1,40000,50000,0));
        database.insertLevel(new Level("Level35","2-12",1,43000,60000,63000));

        database.insertLevel(new Level("Level30","3-12",1,40000,50000,67000));
        database.insertLevel(new Level("Level91","3-7",1,46000,55000,45000));
        database.insertLevel(new Level("Level26","2-14",1,40000,50000,73000));
        database.insertLevel(new Level("Level16","1-19",1,25000,35000,39000));
        database.insertLevel(new Level("Level34","2-2",1,48000,60000,58000));

        database.insertLevel(new Level("Level41","2-9",1,20000,28000,28000));
        database.insertLevel(new Level("Level24","2-4",1,40000,50000,52000));
        database.insertLevel(new Level("Level2","1-6",1,27000,35000,28000));
        database.insertLevel(new Level("Level13","1-12",1,35000,45000,0));
        database.insertLevel(new Level("Level52","2-1",1,52000,60000,66000));

        database.insertLevel(new Level("Level12","1-15",1,32000,41000,0));
        database.insertLevel(new Level("Level72","2-19",1,35000,47000,52000));
        database.insertLevel(new Level("Level15","1-16",1,55000,64000,47000));
        database.insertLevel(new Level("Level90","2-20",1,40000,52000,80000));
        database.insertLevel(new Level("Level87","3-5",1,80000,89000,88000));

        database.insertLevel(new Level("Level75","3-10",1,42000,50000,59000));
        database.insertLevel(new Level("Level14","1-18",1,39000,48000,46000));
        database.insertLevel(new Level("Level8","1-10",1,40000,55000,0));
        database.insertLevel(new Level("Level77","3-2",1,40000,50000,35000));
        database.insertLevel(new Level("Level38","2-11",1,51000,69000,91000));

        database.insertLevel(new Level("Level31","2-7",1,43000,50000,37000));
        database.insertLevel(new Level("Level29","3-4",1,33000,39000,55000));
        database.insertLevel(new Level("Level32","2-18",1,50000,60000,59000));
        database.insertLevel(new Level("Level21","2-8",1,45000,53000,63000));
        database.insertLevel(new Level("Level42","2-3",1,90000,102000,96000));

        database.insertLevel(new Level("Level95","3-17",1,59000,68000,86000));
        database.insertLevel(new Level("Level59","3-15",1,50000,55000,71000));
        database.insertLevel(new Level("Level88","2-5",1,70000,80000,107000));
        database.insertLevel(new Level("Level20","2-13",1,53000,70000,75000));
        database.insertLevel(new Level("Level7","1-9",1,38000,50000,50000));

        // The final three rows passing 1; with the twelve runs of five above they give 63 in all.
        database.insertLevel(new Level("Level57","1-2",1,47000,60000,0));
        database.insertLevel(new Level("Level85","2-16",1,55000,62000,0));
        database.insertLevel(new Level("Level53","1-3",1,31000,41000,0));

        // Rows passing 2: 42 rows labelled "4-1" to "4-21" and "5-1" to "5-21", interleaved rather
        // than in label order, all with nonzero fourth and fifth values.
        database.insertLevel(new Level("LevelP2_91","4-2",2,50000,56000,94000));
        database.insertLevel(new Level("LevelP2_84","5-10",2,40000,50000,67000));
        database.insertLevel(new Level("LevelP2_104","4-13",2,68000,76000,79000));
        database.insertLevel(new Level("LevelP2_65","4-3",2,45000,55000,69000));
        database.insertLevel(new Level("LevelP2_66","4-12",2,85000,94000,103000));

        database.insertLevel(new Level("LevelP2_74","5-12",2,64000,72000,115000));
        database.insertLevel(new Level("LevelP2_73","5-6",2,75000,85000,103000));
        database.insertLevel(new Level("LevelP2_210","4-14",2,75000,85000,91000));
        database.insertLevel(new Level("LevelP2_78","5-1",2,48000,55000,72000));
        database.insertLevel(new Level("LevelP2_64","4-7",2,60000,70000,67000));

        database.insertLevel(new Level("LevelP2_85","4-10",2,35000,45000,60000));
        database.insertLevel(new Level("LevelP2_90","5-21",2,160000,175000,171000));
        database.insertLevel(new Level("LevelP2_98","5-14",2,50000,58000,65000));
        database.insertLevel(new Level("LevelP2_86","5-11",2,55000,63000,99000));
        database.insertLevel(new Level("LevelP2_80","4-8",2,40000,50000,77000));

        database.insertLevel(new Level("LevelP2_76","5-7",2,70000,85000,99000));
        database.insertLevel(new Level("LevelP2_82","4-11",2,60000,75000,90000));
        database.insertLevel(new Level("LevelP2_87","5-17",2,85000,100000,86000));
        database.insertLevel(new Level("LevelP2_93","5-18",2,100000,110000,114000));
        database.insertLevel(new Level("LevelP2_103","4-1",2,55000,62000,53000));

        database.insertLevel(new Level("LevelP2_72","5-16",2,105000,113000,124000));
        database.insertLevel(new Level("LevelP2_95","4-21",2,75000,85000,81000));
        database.insertLevel(new Level("LevelP2_77","4-17",2,23000,30000,40000));
        database.insertLevel(new Level("LevelP2_94","5-4",2,60000,70000,88000));
        database.insertLevel(new Level("LevelP2_69","4-5",2,87000,93000,103000));

        database.insertLevel(new Level("LevelP2_108","4-9",2,30000,40000,47000));
        database.insertLevel(new Level("LevelP2_81","4-19",2,40000,50000,63000));
        database.insertLevel(new Level("LevelP2_100","5-2",2,40000,50000,68000));
        database.insertLevel(new Level("LevelP2_71","5-15",2,50000,60000,75000));
        // "4-20" is the only row passing 2 whose sixth argument is 0; the other 41 carry nonzero
        // values, from 40000 for "4-17" up to 171000 for "5-21".
        database.insertLevel(new Level("LevelP2_68","4-20",2,98000,107000,0));

        database.insertLevel(new Level("LevelP2_67","5-19",2,105000,115000,119000));
        database.insertLevel(new Level("LevelP2_114","4-18",2,73000,83000,89000));
        database.insertLevel(new Level("LevelP2_92","5-3",2,70000,80000,96000));
        database.insertLevel(new Level("LevelP2_122","5-8",2,70000,80000,82000));
        database.insertLevel(new Level("LevelP2_99","5-9",2,60000,70000,83000));

        database.insertLevel(new Level("LevelP2_96","4-4",2,50000,60000,78000));
        database.insertLevel(new Level("LevelP2_89","5-5",2,55000,65000,87000));
        database.insertLevel(new Level("LevelP2_115","5-13",2,50000,60000,100000));
        database.insertLevel(new Level("LevelP2_79","4-16",2,68000,77000,89000));
        database.insertLevel(new Level("LevelP2_88","4-6",2,50000,57000,67000));

        database.insertLevel(new Level("LevelP2_97","5-20",2,88000,97000,106000));
        database.insertLevel(new Level("LevelP2_83","4-15",2,70000,80000,80000));

        // Rows passing 3: 45 rows with labels from "6-1" to "8-15", again in mixed order, each
        // carrying three nonzero trailing values.
        database.insertLevel(new Level("LevelP3_311","8-8",3,100000,110000,100000));
        database.insertLevel(new Level("LevelP3_299","7-9",3,120000,130000,122000));
        database.insertLevel(new Level("LevelP3_134","6-2",3,62000,72000,73000));
        database.insertLevel(new Level("LevelP3_310","8-10",3,110000,120000,106000));
        database.insertLevel(new Level("LevelP3_271","6-4",3,70000,80000,113000));

        database.insertLevel(new Level("LevelP3_312","8-5",3,70000,80000,82000));
        database.insertLevel(new Level("LevelP3_224","6-5",3,58000,65000,51000));
        database.insertLevel(new Level("LevelP3_237","7-2",3,125000,135000,147000));
        database.insertLevel(new Level("LevelP3_220","6-14",3,82000,92000,84000));
        database.insertLevel(new Level("LevelP3_219","7-11",3,90000,98000,124000));

        database.insertLevel(new Level("LevelP3_225","6-7",3,105000,115000,118000));
        database.insertLevel(new Level("LevelP3_303","7-5",3,70000,80000,92000));
        database.insertLevel(new Level("LevelP3_214","7-6",3,69000,75000,83000));
        database.insertLevel(new Level("LevelP3_215","6-13",3,70000,80000,84000));
        database.insertLevel(new Level("LevelP3_296","8-13",3,135000,145000,127000));

        database.insertLevel(new Level("LevelP3_216","7-3",3,56000,64000,94000));
        database.insertLevel(new Level("LevelP3_231","6-15",3,110000,120000,147000));
        database.insertLevel(new Level("LevelP3_304","7-15",3,140000,150000,165000));
        database.insertLevel(new Level("LevelP3_217","8-11",3,90000,100000,112000));
        database.insertLevel(new Level("LevelP3_313","8-15",3,130000,140000,492000));

        database.insertLevel(new Level("LevelP3_163","7-12",3,75000,85000,98000));
        database.insertLevel(new Level("LevelP3_149","8-14",3,75000,85000,73000));
        database.insertLevel(new Level("LevelP3_298","7-4",3,70000,80000,101000));
        database.insertLevel(new Level("LevelP3_160","7-13",3,53000,60000,100000));
        database.insertLevel(new Level("LevelP3_223","6-11",3,90000,100000,96000));

        database.insertLevel(new Level("LevelP3_212","6-1",3,50000,58000,77000));
        database.insertLevel(new Level("LevelP3_301","8-4",3,92000,102000,116000));
        database.insertLevel(new Level("LevelP3_164","7-8",3,80000,90000,122000));
        database.insertLevel(new Level("LevelP3_162","6-3",3,53000,63000,66000));
        database.insertLevel(new Level("LevelP3_308","8-9",3,130000,140000,139000));

        database.insertLevel(new Level("LevelP3_306","8-3",3,110000,120000,146000));
        database.insertLevel(new Level("LevelP3_150","6-9",3,94000,100000,96000));
        database.insertLevel(new Level("LevelP3_211","6-10",3,75000,85000,116000));
        database.insertLevel(new Level("LevelP3_166","7-1",3,110000,120000,133000));
        database.insertLevel(new Level("LevelP3_307","8-12",3,95000,105000,102000));

        database.insertLevel(new Level("LevelP3_221","8-2",3,55000,60000,89000));
        database.insertLevel(new Level("LevelP3_253","6-6",3,68000,78000,72000));
        database.insertLevel(new Level("LevelP3_297","8-1",3,90000,100000,114000));
        database.insertLevel(new Level("LevelP3_226","6-12",3,90000,100000,118000));
        database.insertLevel(new Level("LevelP3_168","8-7",3,135000,145000,173000));

        database.insertLevel(new Level("LevelP3_232","6-8",3,80000,88000,151000));
        database.insertLevel(new Level("LevelP3_302","7-10",3,90000,100000,109000));
        database.insertLevel(new Level("LevelP3_309","8-6",3,95000,105000,104000));
        database.insertLevel(new Level("LevelP3_161","7-14",3,50000,60000,78000));
        database.insertLevel(new Level("LevelP3_159","7-7",3,90000,100000,122000));

        // Rows passing 4: 45 rows with labels "9-1" to "11-15" in mixed order; labels such as
        // "10-15" are stored as plain strings, and nothing in this method parses or sorts them.
        database.insertLevel(new Level("LevelP4_478","11-15",4,85000,95000,116000));
        database.insertLevel(new Level("LevelP4_462","10-15",4,90000,105000,95000));
        database.insertLevel(new Level("LevelP4_451","10-7",4,78000,85000,101000));
        database.insertLevel(new Level("LevelP4_426","9-5",4,27000,32000,51000));
        database.insertLevel(new Level("LevelP4_440","9-14",4,58000,68000,84000));

        database.insertLevel(new Level("LevelP4_436","9-12",4,55000,63000,74000));
        database.insertLevel(new Level("LevelP4_471","11-9",4,88000,96000,139000));
        database.insertLevel(new Level("LevelP4_428","9-7",4,65000,74000,84000));
        database.insertLevel(new Level("LevelP4_469","11-7",4,100000,110000,131000));
        database.insertLevel(new Level("LevelP4_445","10-4",4,83000,90000,120000));

        database.insertLevel(new Level("LevelP4_459","10-14",4,90000,100000,112000));
        database.insertLevel(new Level("LevelP4_441","9-15",4,73000,83000,87000));
        database.insertLevel(new Level("LevelP4_453","10-9",4,56000,63000,78000));
        database.insertLevel(new Level("LevelP4_433","9-11",4,50000,55000,78000));
        database.insertLevel(new Level("LevelP4_477","11-14",4,82000,90000,131000));

        database.insertLevel(new Level("LevelP4_454","10-10",4,63000,70000,79000));
        database.insertLevel(new Level("LevelP4_472","11-10",4,66000,73000,101000));
        database.insertLevel(new Level("LevelP4_448","10-5",4,75000,83000,103000));
        database.insertLevel(new Level("LevelP4_442","10-1",4,58000,65000,90000));
        database.insertLevel(new Level("LevelP4_457","10-12",4,63000,70000,93000));

        database.insertLevel(new Level("LevelP4_455","10-11",4,115000,125000,131000));
        database.insertLevel(new Level("LevelP4_464","11-2",4,100000,110000,129000));
        database.insertLevel(new Level("LevelP4_425","9-4",4,40000,45000,75000));
        database.insertLevel(new Level("LevelP4_449","10-6",4,92000,100000,105000));
        database.insertLevel(new Level("LevelP4_443","10-2",4,75000,85000,117000));

        database.insertLevel(new Level("LevelP4_465","11-3",4,123000,130000,156000));
        database.insertLevel(new Level("LevelP4_421","9-1",4,19000,22000,28000));
        database.insertLevel(new Level("LevelP4_466","11-4",4,75000,85000,105000));
        database.insertLevel(new Level("LevelP4_468","11-6",4,90000,98000,105000));
        database.insertLevel(new Level("LevelP4_431","9-9",4,35000,42000,69000));

        database.insertLevel(new Level("LevelP4_432","9-10",4,69000,77000,85000));
        database.insertLevel(new Level("LevelP4_458","10-13",4,68000,78000,115000));
        database.insertLevel(new Level("LevelP4_474","11-12",4,70000,80000,119000));
        database.insertLevel(new Level("LevelP4_475","11-13",4,85000,95000,131000));
        database.insertLevel(new Level("LevelP4_470","11-8",4,110000,120000,142000));

        database.insertLevel(new Level("LevelP4_423","9-2",4,27000,32000,53000));
        database.insertLevel(new Level("LevelP4_452","10-8",4,65000,73000,85000));
        database.insertLevel(new Level("LevelP4_427","9-6",4,42000,47000,59000));
        database.insertLevel(new Level("LevelP4_439","9-13",4,68000,75000,86000));
        database.insertLevel(new Level("LevelP4_424","9-3",4,35000,40000,56000));

        database.insertLevel(new Level("LevelP4_444","10-3",4,65000,75000,90000));
        database.insertLevel(new Level("LevelP4_429","9-8",4,47000,58000,60000));
        database.insertLevel(new Level("LevelP4_463","11-1",4,105000,115000,138000));
        database.insertLevel(new Level("LevelP4_473","11-11",4,75000,85000,110000));
        database.insertLevel(new Level("LevelP4_467","11-5",4,107000,116000,151000));

        // Rows passing 7: 18 rows whose labels are single numbers between "1" and "24" with gaps,
        // plus one labelled "Superbowl". All three trailing integers are 0 in every one of them.
        database.insertLevel(new Level("LevelGE_1","8",7,0,0,0));
        database.insertLevel(new Level("LevelGE_2","3",7,0,0,0));
        database.insertLevel(new Level("LevelGE_3","2",7,0,0,0));
        database.insertLevel(new Level("LevelGE_6","10",7,0,0,0));
        database.insertLevel(new Level("LevelGE_8","12",7,0,0,0));
        database.insertLevel(new Level("LevelGE_9","14",7,0,0,0));
        database.insertLevel(new Level("LevelGE_10","15",7,0,0,0));
        database.insertLevel(new Level("LevelGE_11","16",7,0,0,0));
        database.insertLevel(new Level("LevelGE_14","5",7,0,0,0));
        database.insertLevel(new Level("LevelGE_4","1",7,0,0,0));
        database.insertLevel(new Level("LevelGE_5","9",7,0,0,0));
        database.insertLevel(new Level("LevelGE_7","11",7,0,0,0));
        database.insertLevel(new Level("LevelGE_15","6",7,0,0,0));
        database.insertLevel(new Level("LevelGE_16","18",7,0,0,0));
        database.insertLevel(new Level("LevelGE_17","19",7,0,0,0));
        // The one non-numeric label among the rows passing 7; it sits between "19" and "20" in the
        // call order, which again has no link to label order.
        database.insertLevel(new Level("LevelGE_19","Superbowl",7,0,0,0));
        database.insertLevel(new Level("LevelGE_18","20",7,0,0,0));
        database.insertLevel(new Level("LevelGE_20","21",7,0,0,0));
        database.insertLevel(new Level("LevelGE_21","24",7,0,0,0));
        // These two rows stand among the rows passing 7 but pass 13 as third argument, so they
        // carry 13 rather than 7; for rows passing 13 they supply the "Bonus 3 Stars" and "Golden
        // Egg" pair that the other blocks insert next to their numbered rows.
        database.insertLevel(new Level("LevelGE_12","Bonus 3 Stars",13,0,0,0));
        database.insertLevel(new Level("LevelGE_13","Golden Egg",13,0,0,0));

        // Rows passing 5: three runs of fifteen labels, "12-x", "13-x" and "14-x", plus three "F-"
        // rows, 48 in all, each with three nonzero trailing values. The "LevelP5_" key prefix is
        // shared with the rows passing 13 above, but no key string repeats between the two sets.
        database.insertLevel(new Level("LevelP5_339","12-7",5,58000,65000,80000));
        database.insertLevel(new Level("LevelP5_341","12-6",5,53000,60000,70000));
        database.insertLevel(new Level("LevelP5_343","12-13",5,66000,75000,92000));
        database.insertLevel(new Level("LevelP5_347","12-11",5,65000,73000,81000));
        database.insertLevel(new Level("LevelP5_350","12-15",5,130000,140000,163000));
        database.insertLevel(new Level("LevelP5_352","12-14",5,72000,80000,136000));
        database.insertLevel(new Level("LevelP5_356","12-2",5,74000,83000,93000));
        database.insertLevel(new Level("LevelP5_357","12-12",5,69000,78000,97000));
        database.insertLevel(new Level("LevelP5_610","12-1",5,67000,74000,92000));
        database.insertLevel(new Level("LevelP5_615","12-3",5,45000,52000,86000));
        database.insertLevel(new Level("LevelP5_616","12-4",5,72000,79000,102000));
        database.insertLevel(new Level("LevelP5_620","12-5",5,67000,75000,117000));
        database.insertLevel(new Level("LevelP5_628","12-8",5,53000,59000,77000));
        database.insertLevel(new Level("LevelP5_634","12-9",5,89000,95000,116000));
        database.insertLevel(new Level("LevelP5_640","12-10",5,75000,84000,145000));

        database.insertLevel(new Level("LevelP5_345","13-1",5,67000,76000,95000));
        database.insertLevel(new Level("LevelP5_348","13-5",5,90000,100000,95000));
        database.insertLevel(new Level("LevelP5_354","13-12",5,82000,90000,105000));
        database.insertLevel(new Level("LevelP5_355","13-4",5,83000,90000,100000));
        database.insertLevel(new Level("LevelP5_360","13-13",5,53000,63000,86000));
        database.insertLevel(new Level("LevelP5_361","13-15",5,125000,135000,148000));
        database.insertLevel(new Level("LevelP5_363","13-2",5,80000,90000,102000));
        database.insertLevel(new Level("LevelP5_366","13-6",5,95000,105000,100000));
        database.insertLevel(new Level("LevelP5_623","13-9",5,69000,76000,85000));
        database.insertLevel(new Level("LevelP5_631","13-3",5,68000,75000,79000));
        database.insertLevel(new Level("LevelP5_635","13-7",5,138000,145000,187000));
        database.insertLevel(new Level("LevelP5_650","13-10",5,50000,57000,80000));
        database.insertLevel(new Level("LevelP5_664","13-11",5,78000,85000,87000));
        database.insertLevel(new Level("LevelP5_669","13-8",5,51000,58000,82000));
        database.insertLevel(new Level("LevelP5_672","13-14",5,70000,76000,132000));

        database.insertLevel(new Level("LevelP5_367","14-1",5,108000,117000,121000));
        database.insertLevel(new Level("LevelP5_671","14-2",5,102000,109000,109000));
        database.insertLevel(new Level("LevelP5_342","14-3",5,55000,62000,75000));
        database.insertLevel(new Level("LevelP5_364","14-4",5,100000,110000,122000));
        database.insertLevel(new Level("LevelP5_340","14-5",5,58000,65000,80000));
        database.insertLevel(new Level("LevelP5_362","14-6",5,92000,100000,126000));
        database.insertLevel(new Level("LevelP5_627","14-7",5,51000,58000,82000));
        database.insertLevel(new Level("LevelP5_648","14-8",5,61000,68000,91000));
        database.insertLevel(new Level("LevelP5_656","14-9",5,89000,96000,108000));
        database.insertLevel(new Level("LevelP5_351","14-10",5,95000,105000,121000));
        database.insertLevel(new Level("LevelP5_662","14-11",5,75000,83000,145000));
        database.insertLevel(new Level("LevelP5_668","14-12",5,93000,100000,133000));
        database.insertLevel(new Level("LevelP5_651","14-13",5,78000,85000,87000));
        database.insertLevel(new Level("LevelP5_663","14-14",5,64000,71000,112000));
        database.insertLevel(new Level("LevelP5_359","14-15",5,115000,125000,138000));

        // Labels "F-1" to "F-3" break the numeric "world-level" pattern of their neighbours, yet
        // they still pass 5 as third argument along with nonzero values.
        database.insertLevel(new Level("LevelFB_1","F-1",5,105000,112000,133000));
        database.insertLevel(new Level("LevelFB_2","F-2",5,55000,62000,80000));
        database.insertLevel(new Level("LevelFB_3","F-3",5,80000,89000,96000));

        // Rows passing 6: 30 labels "15-1" to "16-15" with all three trailing integers 0, and key
        // strings that mix the "LevelP6_" prefix with "Level" followed by a number.
        database.insertLevel(new Level("LevelP6_8","15-1",6,0,0,0));
        database.insertLevel(new Level("Level711","15-2",6,0,0,0));
        database.insertLevel(new Level("LevelP6_1","15-3",6,0,0,0));
        database.insertLevel(new Level("Level702","15-4",6,0,0,0));
        database.insertLevel(new Level("LevelP6_2","15-5",6,0,0,0));

        database.insertLevel(new Level("Level707","15-6",6,0,0,0));
        database.insertLevel(new Level("LevelP6_28","15-7",6,0,0,0));
        database.insertLevel(new Level("Level708","15-8",6,0,0,0));
        database.insertLevel(new Level("Level709","15-9",6,0,0,0));
        database.insertLevel(new Level("LevelP6_16","15-10",6,0,0,0));

        database.insertLevel(new Level("LevelP6_22","15-11",6,0,0,0));
        database.insertLevel(new Level("Level695","15-12",6,0,0,0));
        database.insertLevel(new Level("LevelP6_12","15-13",6,0,0,0));
        database.insertLevel(new Level("LevelP6_26","15-14",6,0,0,0));
        database.insertLevel(new Level("LevelP6_20","15-15",6,0,0,0));

        database.insertLevel(new Level("LevelP6_4","16-1",6,0,0,0));
        database.insertLevel(new Level("LevelP6_15","16-2",6,0,0,0));
        database.insertLevel(new Level("Level703","16-3",6,0,0,0));
        database.insertLevel(new Level("LevelP6_3","16-4",6,0,0,0));
        database.insertLevel(new Level("Level704","16-5",6,0,0,0));

        database.insertLevel(new Level("Level705","16-6",6,0,0,0));
        database.insertLevel(new Level("LevelP6_23","16-7",6,0,0,0));
        database.insertLevel(new Level("LevelP6_25","16-8",6,0,0,0));
        database.insertLevel(new Level("Level697","16-9",6,0,0,0));
        database.insertLevel(new Level("LevelP6_29","16-10",6,0,0,0));

        database.insertLevel(new Level("LevelP6_5","16-11",6,0,0,0));
        database.insertLevel(new Level("LevelP6_13","16-12",6,0,0,0));
        database.insertLevel(new Level("LevelP6_19","16-13",6,0,0,0));
        database.insertLevel(new Level("LevelP6_11","16-14",6,0,0,0));
        database.insertLevel(new Level("Level701","16-15",6,0,0,0));

        // Rows passing 11: 18 numbered labels "1-1" to "1-18", listed out of order, each with a
        // sixth argument of 0. The "Golden Egg" and "Bonus 3 Stars" pair follows at the end.
        database.insertLevel(new Level("LevelV_1","1-12",11,57000,65000,0));
        database.insertLevel(new Level("LevelV_2","1-7",11,77000,84000,0));
        database.insertLevel(new Level("LevelV_3","1-2",11,97000,105000,0));

        database.insertLevel(new Level("LevelV_4","1-15",11,135000,145000,0));
        database.insertLevel(new Level("LevelX_39","1-1",11,45000,53000,0));
        database.insertLevel(new Level("LevelX_40","1-8",11,46000,53000,0));
        database.insertLevel(new Level("LevelX_41","1-10",11,46000,53000,0));

        database.insertLevel(new Level("LevelX_42","1-11",11,53000,60000,0));
        database.insertLevel(new Level("LevelX_43","1-13",11,80000,87000,0));
        database.insertLevel(new Level("LevelX_44","1-3",11,52000,59000,0));
        database.insertLevel(new Level("LevelX_45","1-4",11,146000,153000,0));
        database.insertLevel(new Level("LevelX_46","1-16",11,97000,104000,0));

        database.insertLevel(new Level("LevelX_47","1-14",11,99000,106000,0));
        database.insertLevel(new Level("LevelX_48","1-17",11,74000,81000,0));
        database.insertLevel(new Level("LevelX_49","1-18",11,67000,74000,0));
        database.insertLevel(new Level("LevelX_50","1-5",11,92000,99000,0));
        database.insertLevel(new Level("LevelX_51","1-9",11,49000,56000,0));
        database.insertLevel(new Level("LevelX_52","1-6",11,58000,66000,0));

        // Unlike the numbered rows above, this pair passes 0 for all three trailing integers.
        database.insertLevel(new Level("LevelV_GE","Golden Egg",11,0,0,0));
        database.insertLevel(new Level("LevelV_3star","Bonus 3 Stars",11,0,0,0));

        // Rows passing 10 have the same shape as those passing 11: 18 labels "1-1" to "1-18" with
        // a sixth argument of 0, then the two named rows with zeros.
        database.insertLevel(new Level("LevelSt_13","1-12",10,85000,95000,0));
        database.insertLevel(new Level("LevelSt_9","1-7",10,106000,113000,0));
        database.insertLevel(new Level("LevelSt_14","1-2",10,117000,125000,0));

        database.insertLevel(new Level("LevelSt_18","1-15",10,78000,85000,0));
        database.insertLevel(new Level("LevelSt_2","1-1",10,75000,82000,0));
        database.insertLevel(new Level("LevelSt_10","1-8",10,91000,98000,0));

        database.insertLevel(new Level("LevelSt_4","1-10",10,60000,67000,0));
        database.insertLevel(new Level("LevelSt_7","1-11",10,87000,94000,0));
        database.insertLevel(new Level("LevelSt_11","1-13",10,108000,115000,0));
        database.insertLevel(new Level("LevelSt_6","1-3",10,47000,54000,0));

        database.insertLevel(new Level("LevelSt_3","1-4",10,59000,66000,0));
        database.insertLevel(new Level("LevelSt_1","1-16",10,69000,76000,0));
        database.insertLevel(new Level("LevelSt_15","1-14",10,82000,90000,0));
        database.insertLevel(new Level("LevelSt_12","1-17",10,74000,81000,0));
        database.insertLevel(new Level("LevelSt_16","1-18",10,73000,80000,0));

        database.insertLevel(new Level("LevelSt_5","1-5",10,70000,77000,0));
        database.insertLevel(new Level("LevelSt_17","1-9",10,100000,107000,0));
        database.insertLevel(new Level("LevelSt_8","1-6",10,69000,76000,0));
        database.insertLevel(new Level("LevelST_GE","Golden Egg",10,0,0,0));
        database.insertLevel(new Level("LevelST_3star","Bonus 3 Stars",10,0,0,0));

        // Rows passing 14: 30 labels "1-1" to "2-15" with every trailing integer 0. Key strings
        // such as "Level38", "Level75", "Level76", "Level81", "Level77", "Level66", "Level82" and
        // "Level35" were already inserted with third argument 1 and nonzero values, so two calls
        // reach the database with the same key, and how a repeat is stored depends on insertLevel.
        database.insertLevel(new Level("Level190","1-1",14,0,0,0));
        database.insertLevel(new Level("Level191","1-2",14,0,0,0));
        database.insertLevel(new Level("Level192","1-3",14,0,0,0));
        database.insertLevel(new Level("Level193","1-4",14,0,0,0));
        database.insertLevel(new Level("Level194","1-5",14,0,0,0));

        database.insertLevel(new Level("Level195","1-6",14,0,0,0));
        database.insertLevel(new Level("Level196","1-7",14,0,0,0));
        database.insertLevel(new Level("Level197","1-8",14,0,0,0));
        database.insertLevel(new Level("Level198","1-9",14,0,0,0));
        database.insertLevel(new Level("LevelB1","1-10",14,0,0,0));

        database.insertLevel(new Level("Level64","1-11",14,0,0,0));
        database.insertLevel(new Level("Level199","1-12",14,0,0,0));
        database.insertLevel(new Level("Level38","1-13",14,0,0,0));
        database.insertLevel(new Level("Level75","1-14",14,0,0,0));
        database.insertLevel(new Level("Level135","1-15",14,0,0,0));

        database.insertLevel(new Level("Level68","2-1",14,0,0,0));
        database.insertLevel(new Level("LevelB2","2-2",14,0,0,0));
        database.insertLevel(new Level("Level73","2-3",14,0,0,0));
        database.insertLevel(new Level("Level81","2-4",14,0,0,0));
        database.insertLevel(new Level("Level80","2-5",14,0,0,0));

        database.insertLevel(new Level("Level134","2-6",14,0,0,0));
        // "Level76" was inserted earlier with 1, "2-10", 32000, 40000 and 49000; here it comes
        // again with 14, "2-7" and zeros.
        database.insertLevel(new Level("Level76","2-7",14,0,0,0));
        database.insertLevel(new Level("Level77","2-8",14,0,0,0));
        database.insertLevel(new Level("Level78","2-9",14,0,0,0));
        database.insertLevel(new Level("LevelY2","2-10",14,0,0,0));

        database.insertLevel(new Level("Level66","2-11",14,0,0,0));
        database.insertLevel(new Level("Level82","2-12",14,0,0,0));
        database.insertLevel(new Level("Level35","2-13",14,0,0,0));
        database.insertLevel(new Level("Level107","2-14",14,0,0,0));
        database.insertLevel(new Level("Level147","2-15",14,0,0,0));

        // Rows passing 15: 30 labels "3-1" to "4-15" with zero trailing integers. The keys
        // "Level27", "Level29", "Level52", "Level24", "Level42" and "Level59" repeat keys first
        // inserted with third argument 1.
        database.insertLevel(new Level("Level54","3-1",15,0,0,0));
        database.insertLevel(new Level("Level127","3-2",15,0,0,0));
        database.insertLevel(new Level("Level61","3-3",15,0,0,0));
        database.insertLevel(new Level("Level94","3-4",15,0,0,0));
        database.insertLevel(new Level("Level71","3-5",15,0,0,0));

        database.insertLevel(new Level("Level56","3-6",15,0,0,0));
        database.insertLevel(new Level("Level60","3-7",15,0,0,0));
        database.insertLevel(new Level("Level116","3-8",15,0,0,0));
        database.insertLevel(new Level("Level118","3-9",15,0,0,0));
        database.insertLevel(new Level("Level98","3-10",15,0,0,0));

        database.insertLevel(new Level("Level27","3-11",15,0,0,0));
        database.insertLevel(new Level("Level29","3-12",15,0,0,0));
        database.insertLevel(new Level("Level103","3-13",15,0,0,0));
        database.insertLevel(new Level("Level129","3-14",15,0,0,0));
        database.insertLevel(new Level("Level52","3-15",15,0,0,0));

        database.insertLevel(new Level("Level62","4-1",15,0,0,0));
        database.insertLevel(new Level("Level63","4-2",15,0,0,0));
        database.insertLevel(new Level("Level146","4-3",15,0,0,0));
        database.insertLevel(new Level("Level93","4-4",15,0,0,0));
        database.insertLevel(new Level("Level141","4-5",15,0,0,0));

        database.insertLevel(new Level("Level84","4-6",15,0,0,0));
        database.insertLevel(new Level("Level131","4-7",15,0,0,0));
        database.insertLevel(new Level("Level145","4-8",15,0,0,0));
        database.insertLevel(new Level("Level24","4-9",15,0,0,0));
        database.insertLevel(new Level("Level100","4-10",15,0,0,0));

        database.insertLevel(new Level("Level133","4-11",15,0,0,0));
        database.insertLevel(new Level("Level42","4-12",15,0,0,0));
        database.insertLevel(new Level("Level104","4-13",15,0,0,0));
        database.insertLevel(new Level("Level111","4-14",15,0,0,0));
        database.insertLevel(new Level("Level59","4-15",15,0,0,0));

        // Rows passing 16: 30 labels "5-1" to "6-15" with zero trailing integers; none of these
        // key strings was used in an earlier insert.
        database.insertLevel(new Level("Level160","5-1",16,0,0,0));
        database.insertLevel(new Level("Level211","5-2",16,0,0,0));
        database.insertLevel(new Level("Level174","5-3",16,0,0,0));
        database.insertLevel(new Level("Level186","5-4",16,0,0,0));
        database.insertLevel(new Level("Level149","5-5",16,0,0,0));

        database.insertLevel(new Level("Level126","5-6",16,0,0,0));
        database.insertLevel(new Level("Level162","5-7",16,0,0,0));
        database.insertLevel(new Level("Level212","5-8",16,0,0,0));
        database.insertLevel(new Level("Level215","5-9",16,0,0,0));
        database.insertLevel(new Level("Level150","5-10",16,0,0,0));

        database.insertLevel(new Level("Level163","5-11",16,0,0,0));
        database.insertLevel(new Level("Level213","5-12",16,0,0,0));
        database.insertLevel(new Level("Level180","5-13",16,0,0,0));
        database.insertLevel(new Level("Level216","5-14",16,0,0,0));
        database.insertLevel(new Level("Level173","5-15",16,0,0,0));

        database.insertLevel(new Level("Level152","6-1",16,0,0,0));
        database.insertLevel(new Level("Level157","6-2",16,0,0,0));
        database.insertLevel(new Level("Level176","6-3",16,0,0,0));
        database.insertLevel(new Level("Level165","6-4",16,0,0,0));
        database.insertLevel(new Level("Level178","6-5",16,0,0,0));

        database.insertLevel(new Level("Level179","6-6",16,0,0,0));
        database.insertLevel(new Level("Level172","6-7",16,0,0,0));
        database.insertLevel(new Level("Level153","6-8",16,0,0,0));
        database.insertLevel(new Level("Level158","6-9",16,0,0,0));
        database.insertLevel(new Level("Level161","6-10",16,0,0,0));

        database.insertLevel(new Level("Level148","6-11",16,0,0,0));
        database.insertLevel(new Level("Level168","6-12",16,0,0,0));
        database.insertLevel(new Level("Level159","6-13",16,0,0,0));
        // "Level168_P2" is a different string from "Level168", two calls above, so these two rows
        // do not share a key.
        database.insertLevel(new Level("Level168_P2","6-14",16,0,0,0));
        database.insertLevel(new Level("Level214","6-15",16,0,0,0));

        // Rows passing 17: 30 labels "7-1" to "8-15" with zero trailing integers. The "7-x" rows
        // use keys of the form "LevelC" plus a number, and the "8-x" rows use "LevelC2_", ending
        // with the non-numeric "LevelC2_BOSS".
        database.insertLevel(new Level("LevelC160","7-1",17,0,0,0));
        database.insertLevel(new Level("LevelC220","7-2",17,0,0,0));
        database.insertLevel(new Level("LevelC216","7-3",17,0,0,0));
        database.insertLevel(new Level("LevelC222","7-4",17,0,0,0));
        database.insertLevel(new Level("LevelC163","7-5",17,0,0,0));

        database.insertLevel(new Level("LevelC212","7-6",17,0,0,0));
        database.insertLevel(new Level("LevelC157","7-7",17,0,0,0));
        database.insertLevel(new Level("LevelC215","7-8",17,0,0,0));
        database.insertLevel(new Level("LevelC155","7-9",17,0,0,0));
        database.insertLevel(new Level("LevelC150","7-10",17,0,0,0));

        database.insertLevel(new Level("LevelC165","7-11",17,0,0,0));
        database.insertLevel(new Level("LevelC217","7-12",17,0,0,0));
        database.insertLevel(new Level("LevelC166","7-13",17,0,0,0));
        database.insertLevel(new Level("LevelC162","7-14",17,0,0,0));
        database.insertLevel(new Level("LevelC151","7-15",17,0,0,0));

        database.insertLevel(new Level("LevelC2_218","8-1",17,0,0,0));
        database.insertLevel(new Level("LevelC2_211","8-2",17,0,0,0));
        database.insertLevel(new Level("LevelC2_213","8-3",17,0,0,0));
        database.insertLevel(new Level("LevelC2_219","8-4",17,0,0,0));
        database.insertLevel(new Level("LevelC2_221","8-5",17,0,0,0));

        database.insertLevel(new Level("LevelC2_161","8-6",17,0,0,0));
        database.insertLevel(new Level("LevelC2_223","8-7",17,0,0,0));
        database.insertLevel(new Level("LevelC2_158","8-8",17,0,0,0));
        database.insertLevel(new Level("LevelC2_224","8-9",17,0,0,0));
        database.insertLevel(new Level("LevelC2_153","8-10",17,0,0,0));

        database.insertLevel(new Level("LevelC2_154","8-11",17,0,0,0));
        database.insertLevel(new Level("LevelC2_149","8-12",17,0,0,0));
        database.insertLevel(new Level("LevelC2_159","8-13",17,0,0,0));
        database.insertLevel(new Level("LevelC2_164","8-14",17,0,0,0));
        database.insertLevel(new Level("LevelC2_BOSS","8-15",17,0,0,0));

        // Rows passing 18: 15 labels "1-1" to "1-15" with zero trailing integers, keyed with the
        // "LevelGBB_" prefix.
        database.insertLevel(new Level("LevelGBB_262","1-1",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_232","1-2",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_255","1-3",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_260","1-4",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_235","1-5",18,0,0,0));

        database.insertLevel(new Level("LevelGBB_254","1-6",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_237","1-7",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_261","1-8",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_257","1-9",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_258","1-10",18,0,0,0));

        database.insertLevel(new Level("LevelGBB_259","1-11",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_236","1-12",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_256","1-13",18,0,0,0));
        database.insertLevel(new Level("LevelGBB_234","1-14",18,0,0,0));
        // After this last insert, loadLevels casts database.context to BaseActivity and calls
        // updateGoldenScores, still on the worker thread. The context held by the database must
        // therefore be a BaseActivity, or the cast throws ClassCastException inside doInBackground
        // and onPostExecute never runs.
        database.insertLevel(new Level("LevelGBB_233","1-15",18,0,0,0));

        ((BaseActivity) database.context).updateGoldenScores();
    }


    /**
     * Swaps the activity that receives dialog and result callbacks. If the task has already
     * finished, it closes dialog 4 on the new activity when that dialog exists and is showing,
     * because onPostExecute will not run again. It does not repeat showTaskResult, so an activity
     * attached after completion gets no success report from this task.
     */
    public final void setActivity(final BaseActivity activity) {
		this.activity = activity;
		
		// Before completion nothing more is needed, because onProgressUpdate and onPostExecute
		// read the activity field when they run and so pick up the new reference. Once finished is
		// true, the new activity must be non-null, since getDialog is called on it without a
		// check.
		if (finished) {
	        if (this.activity.getDialog() != null && this.activity.getDialog().isShowing()) {
				// Uses the same id 4 as onPreExecute and onPostExecute, so it closes the dialog
				// this task opened.
				this.activity.dismissDialog(4);
			}
		}
    	
    }

 	/**
 	 * Applies a published progress array to the activity's dialog, which it casts to
 	 * ProgressDialog, so dialog 4 must be a ProgressDialog or the cast throws ClassCastException.
 	 * With two values and a positive second one, pos[0] becomes the secondary progress and pos[1]
 	 * the main progress; otherwise only pos[0] is used, so the array needs at least one element.
 	 * For {0}, the only array published here, progress becomes 0; {3, 7} sets secondary 3 and
 	 * progress 7, while {3, 0} falls back to progress 3.
 	 */
 	protected final void updateProgress(Integer... pos) {
	    
		// Checking the length first keeps pos[1] from being read on a one-element array, which
		// would throw ArrayIndexOutOfBoundsException.
		if ((pos.length > 1) && (pos[1] > 0)) {
	        // Without an attached activity or an existing dialog, the update is dropped silently
	        // rather than stored for later.
	        if (activity != null && activity.getDialog() != null) {			
	        	((ProgressDialog) activity.getDialog()).setSecondaryProgress(pos[0]);
	        	((ProgressDialog) activity.getDialog()).setProgress(pos[1]);
    		}
		} else {
	        // Same guard as the two-value branch, so a one-value update is also dropped when no
	        // activity or dialog is present.
	        if (activity != null && activity.getDialog() != null) {			
	        	((ProgressDialog) activity.getDialog()).setProgress(pos[0]);
	        }
		}
        	
			
	} // updateProgress

	/**
	 * Runs on the AsyncTask worker thread, after onPreExecute has shown the dialog on the UI
	 * thread.
	 */
	@Override
    protected final Object doInBackground(Object... params) {
        // The whole catalogue is inserted in this single call; an exception thrown inside it
        // leaves the task without a result, and onPostExecute is not called.
        loadLevels();
        // The null return becomes arg0 in onPostExecute, which never reads it.
        return null;
    }  // doInBackground
    
    /**
     * Runs on the UI thread only after doInBackground returns normally, which is why it reports
     * ResultCodes.SUCCESS without checking anything: no other result code can come from this task.
     */
    @Override
    protected final void onPostExecute(final Object arg0) {
    	
    	// Set before the other steps, so an activity attached through setActivity from here on
    	// knows to close the dialog itself.
    	finished = true;
    	
        // Because the database is closed here, the next loader on the same LevelDatabase must
        // reopen it, which loadLevels does through ensureOpen.
        database.close();
        
        // With no activity attached, both the dialog handling and the result report are skipped; a
        // later setActivity call will only dismiss the dialog.
        if (activity != null) {
        		// After dialog 4 is dismissed, the activity receives showTaskResult(4, SUCCESS)
        		// only if it is a ShowScores or a SelectWorld, checked in that order; any other
        		// BaseActivity receives nothing.
        		if (activity.getDialog() != null && activity.getDialog().isShowing()) {
	        		activity.dismissDialog(4);
				}
		}
		
		// send to activity
		if (activity instanceof ShowScores) 
		{
			((ShowScores) activity).showTaskResult(4, ResultCodes.SUCCESS);
		}
		else if (activity instanceof SelectWorld) 
		{
			((SelectWorld) activity).showTaskResult(4, ResultCodes.SUCCESS);
		}
				
    } // onPostExecute

    /**
     * Runs on the UI thread before doInBackground starts, so the dialog is on screen before the
     * first insert; activity must be non-null here because showDialog is called without a check.
     */
    @Override
    protected final void onPreExecute() {
		// Opens dialog 4, the dialog that updateProgress casts to ProgressDialog and that
		// setActivity and onPostExecute later dismiss.
		activity.showDialog(4);
    } // onPreExecute

    /**
     * Called on the UI thread for each publishProgress call from loadLevels; here that happens
     * once, with {0}.
     */
    @Override
    protected final void onProgressUpdate(Integer... values) {
        // Delegates to updateProgress, which handles both the missing-activity case and the choice
        // between one and two values.
        updateProgress(values);
    } // onProgressUpdate
    
} // class LevelLoader
