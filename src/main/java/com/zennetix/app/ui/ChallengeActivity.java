/*
 * Shows the stored challenge scores in a sortable list, with a detail dialog for one entry.
 * onCreate reads every entry from ChallengeDatabase and builds a header row with a listener on
 * each column title. sortChallenges maps the codes 1000 to 1004 to comparators. When the database
 * is empty, onCreate starts a GoldChallengeTask, and showTaskResult with dialog id 14 reloads the
 * list from the database. showChallengeDetail copies the entry at a list position into fields and
 * opens dialog 15, which onPrepareDialog fills from those fields. The same fields are written to
 * and read back from the saved instance state, so the dialog can be refilled after the activity is
 * recreated.
 */
package com.zennetix.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetix.app.R;
import com.zennetix.app.comparators.LevelComparator;
import com.zennetix.app.comparators.LevelComparator2;
import com.zennetix.app.comparators.OrderComparator;
import com.zennetix.app.comparators.ScoreDescComparator;
import com.zennetix.app.comparators.ValueDescComparator;
import com.zennetix.app.database.ChallengeDatabase;
import com.zennetix.app.model.ChallengeEntry;
import com.admob.android.ads.AdView;
import com.admob.android.ads.az;

import java.util.ArrayList;
import java.util.List;

public class ChallengeActivity extends BaseActivity implements View.OnTouchListener {

    private ListView listView;

    /**
     * Created in onCreate over the challenges list. onResume uses it without a null check, so
     * onCreate must run first.
     */
    ChallengeAdapter adapter;
    /**
     * Default order, applied after the first load in onCreate and after each reload in
     * showTaskResult, and also used for sort code 1003.
     */
    ScoreDescComparator diffComparator = new ScoreDescComparator();

    /** Liste des scores sur défi */
    private List challenges = new ArrayList();
    /**
     * Kept for the activity's lifetime but closed after each read. showTaskResult calls ensureOpen
     * before reading it again.
     */
    private ChallengeDatabase challengeDb = null;

    LevelComparator2 levelComparator = new LevelComparator2();
    private OrderComparator orderComparator = new OrderComparator();
    ValueDescComparator scoreComparator = new ValueDescComparator();
    LevelComparator worldComparator = new LevelComparator();

    /** Trie la liste selon la colonne choisie dans l'en-tête */
    void sortChallenges(int sortOption) {
        // Codes come from the header column listeners. 1000 (landscape world column) and 1004
        // (portrait single column) both sort with worldComparator, and 1001 is the landscape level
        // column. Any other code leaves the order unchanged.
        switch (sortOption) {
            case 1001:
                adapter.sort(levelComparator);
                adapter.notifyDataSetChanged();
                break;
            case 1000:
                adapter.sort(worldComparator);
                adapter.notifyDataSetChanged();
                break;
            case 1004:
                adapter.sort(worldComparator);
                adapter.notifyDataSetChanged();
                break;
            case 1002:
                adapter.sort(scoreComparator);
                adapter.notifyDataSetChanged();
                break;
            case 1003:
                adapter.sort(diffComparator);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Rafraîchit la liste à la fin de la tâche identifiée par dialogId
     */
    @Override
    public final void showTaskResult(int dialogId, int taskValue) {
        // Only dialogId 14 refreshes the list from challenge.db. It is re-sorted by gap, the same
        // default order used in onCreate.
        switch (dialogId) {
            case 14:
                // Without an adapter, nothing is reloaded and the database is not touched.
                if (adapter != null) {
                    challengeDb.ensureOpen();
                    // clear followed by addAll replaces the whole content, so entries gone from
                    // the database also leave the list.
                    adapter.clear();
                    adapter.addAll(challengeDb.getAllEntries());
                    challengeDb.close();
                    adapter.notifyDataSetChanged();
                    adapter.sort(diffComparator);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Snapshot of the entry last opened with showChallengeDetail. onPrepareDialog reads it for
     * dialog 15, and it is kept in the saved instance state.
     */
    private String worldName;
    private String title;
    private int goldScore;
    private int localScore;
    private int diff;
    private String birds;
    private String localBirds;
    private String player;

    /** Affiche le détail du défi sélectionné */
    protected final void showChallengeDetail(int position) {
        // Reading through the ListView rather than the adapter accounts for the header row added
        // in onCreate, so the position counts that row.
        ChallengeEntry entry = (ChallengeEntry) listView.getItemAtPosition(position);

        title = entry.getRealName();
        worldName = entry.getWorldName();
        goldScore = entry.getScore();
        localScore = entry.getLocalScore();
        birds = entry.getBirds();
        localBirds = entry.getLocalBirds();
        diff = goldScore - localScore;
        player = entry.getUser();

        // The dialog is filled later, in onPrepareDialog, from the fields just set.
        showDialog(15);
    }

    /**
     * Lance le téléchargement des scores sur défi
     */
    protected final void downloadChallenges() {
        // Téléchargement des scores sur challenge
        challengeTask = new GoldChallengeTask(this, this);
        // A new task object is made on each call, since an AsyncTask instance can be executed only
        // once.
        challengeTask.execute();
    }

    /** Construction de l'activité */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.a("/challengeActivity");
        setContentView(R.layout.challenge);
        listView = (ListView) findViewById(R.id.lstChallenge);
        Button refresh = (Button) findViewById(R.id.refreshChallenge);
        refresh.setOnClickListener(new ChallengeRefreshListener(this));
        listView.setOnItemClickListener(new ChallengeItemClickListener(this));

        // Ouverture de la Database
        challengeDb = new ChallengeDatabase(this);
        // Récupération des scores sur défi
        challenges = challengeDb.getAllEntries();
        // The database is closed right after the read, and the entries stay in the challenges list
        // that the adapter is built on.
        challengeDb.close();

        adapter = new ChallengeAdapter(this, challenges);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The header row uses the itemchallenge layout, with its cells relabelled below as column
        // titles.
        View view = inflater.inflate(R.layout.itemchallenge, (ViewGroup)
                findViewById(R.id.challengeRoot));

        Configuration config = getResources().getConfiguration();
        // In portrait, only the world-name cell gets a title (the level title) plus sort code
        // 1004, with 20sp bold text. Landscape titles both the world and level cells, with codes
        // 1000 and 1001.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            TextView tv = (TextView) view.findViewById(R.id.challengeWorldName);
            tv.setText(R.string.titleLevel);
            tv.setGravity(Gravity.CENTER);
            
            tv = (TextView) view.findViewById(R.id.challengeWorldName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            tv.setTypeface(null, Typeface.BOLD);
            
            tv = (TextView) view.findViewById(R.id.challengeScore);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            
            tv = (TextView) view.findViewById(R.id.challengeDiff);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            
            tv = (TextView) view.findViewById(R.id.challengeWorldName);
            tv.setOnClickListener(new ChallengeOption1004Listener(this));
        } else {
            TextView name = (TextView) view.findViewById(R.id.challengeWorldName);
            name.setText(R.string.titleWorld);
            name.setGravity(Gravity.CENTER);
            name = (TextView) view.findViewById(R.id.challengeLevelName);
            name.setText(R.string.titleLevel);
            name.setGravity(Gravity.CENTER);
            name = (TextView) view.findViewById(R.id.challengeWorldName);
            name.setOnClickListener(new ChallengeOption1000Listener(this));
            name = (TextView) view.findViewById(R.id.challengeLevelName);
            name.setOnClickListener(new ChallengeOption1001Listener(this));
        }
        final TextView score = (TextView) view.findViewById(R.id.challengeScore);
        score.setText(R.string.titleScore);
        score.setGravity(Gravity.CENTER);
        final TextView diff = (TextView) view.findViewById(R.id.challengeDiff);
        diff.setText(R.string.titleEcart);
        diff.setGravity(Gravity.CENTER);

        // The score and gap columns sort with codes 1002 and 1003 in both orientations.
        score.setOnClickListener(new ChallengeOption1002Listener(this));
        diff.setOnClickListener(new ChallengeOption1003Listener(this));

        view.setBackgroundColor(550000000);
        // The header carries no data and is not selectable. It is added before setAdapter, which
        // older ListView versions require.
        listView.addHeaderView(view, null, false);

        listView.setAdapter(adapter);

        if (challenges.size() == 0) {
            // Téléchargement des scores sur challenge si pas déjà téléchargé
            challengeTask = new GoldChallengeTask(this, this);
            challengeTask.execute();
        } else {
            adapter.notifyDataSetChanged();
            adapter.sort(diffComparator);
        }
        az.a(new String[]{
                    "emulator", "YOUR_TEST_DEVICE_ID"
                });
        adView = (AdView) this.findViewById(R.id.ad);
        adView.setOnTouchListener(this);
        adView.a(new ChallengeAdListener(this));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Int values fall back to -1 when their key is missing, and strings fall back to null.
        title = savedInstanceState.getString("currentTitle");
        worldName = savedInstanceState.getString("currentWorldName");
        goldScore = savedInstanceState.getInt("currentGold", -1);
        localScore = savedInstanceState.getInt("currentScore", -1);
        birds = savedInstanceState.getString("birds");
        localBirds = savedInstanceState.getString("localBirds");
        diff = savedInstanceState.getInt("diff", -1);
        player = savedInstanceState.getString("player");
        
        // super restores and prepares any open managed dialog again, so the fields must be set
        // before this call.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 15:
                // The title is the world name, a space and the level name, and a null field shows
                // as the text "null" through String.valueOf. The gap is recomputed from the two
                // scores, for example 52000 - 48000 = 4000, and shown in red.
                dialog.setTitle(new StringBuilder(String.valueOf(worldName)).append(" ").append(title).toString());
                ((TextView) dialog.findViewById(R.id.valueGoldScore)).setText(String.valueOf(goldScore));
                ((TextView) dialog.findViewById(R.id.valueLocalScore)).setText(String.valueOf(localScore));
                ((TextView) dialog.findViewById(R.id.valueEcart)).setText(String.valueOf(goldScore - localScore));
                ((TextView) dialog.findViewById(R.id.valueEcart)).setTextColor(Color.RED);
                ((TextView) dialog.findViewById(R.id.valueBirds)).setText(String.valueOf(birds));
                ((TextView) dialog.findViewById(R.id.valueLocalBirds)).setText(String.valueOf(localBirds));
                ((TextView) dialog.findViewById(R.id.valueGoldUser)).setText(String.valueOf(player));
                break;
        }
    }
    
    @Override
    protected void onResume() {
        // Refreshes the rows on each return to the activity, and relies on the adapter built in
        // onCreate.
        adapter.notifyDataSetChanged();

        adView.a();
        // The ad starts hidden on each resume.
        adView.setVisibility(View.GONE);

        super.onResume();
    }

    
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putString("currentTitle", title);
        outState.putString("currentWorldName", worldName);
        outState.putInt("currentGold", goldScore);
        outState.putInt("currentScore", localScore);
        outState.putString("birds", birds);
        outState.putString("localBirds", localBirds);
        outState.putInt("diff", diff);
        outState.putString("player", player);
        
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == adView) {
            // Only touches on the ad set adHidden, and returning false leaves the event for the ad
            // view itself.
            adHidden = true;
        }
        return false;
    }
}
