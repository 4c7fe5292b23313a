/*
 * Base Android activity that the app's screens extend: it calls a remote score backend over HTTP,
 * mirrors the answers into the local level, world and challenge databases, and reports outcomes
 * through toasts and managed dialogs. The network methods return integer result codes: 31 when no
 * response arrived, 33 for unusable input, and otherwise mostly ResultCodes.SUCCESS or the HTTP
 * status. showTaskResult and showUpdateResult turn those codes into messages. Credentials live in
 * userSession, which is reloaded from the "userData" preferences on every onStart and sent with
 * each request. Unfinished AsyncTasks are handed across configuration changes through
 * onRetainNonConfigurationInstance and onCreate, which also removes stale progress dialogs from
 * the saved state.
 */
package com.zennetix.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zennetix.app.R;
import com.zennetix.app.ResultCodes;
import com.zennetix.app.database.ChallengeDatabase;
import com.zennetix.app.database.GoldenChallengeDatabase;
import com.zennetix.app.database.LevelDatabase;
import com.zennetix.app.database.LevelLoader;
import com.zennetix.app.database.WorldStore;
import com.zennetix.app.model.ChallengeEntry;
import com.zennetix.app.model.GoldenEntry;
import com.zennetix.app.model.Level;
import com.zennetix.app.model.PlayerInfo;
import com.admob.android.ads.AdView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Every branch of onCreateDialog stores its result in the single dialog field, so getDialog and
 * cancelDialog act on the most recently created dialog.
 */
public class BaseActivity extends Activity {

	/**
	 * Set by onCreateOptionsMenu to the menu it inflated; it stays null until the options menu is
	 * first created.
	 */
	private Menu menu = null;

	// Thread permettant de maj le leaderboard utilisateur
	protected ReadScoresTask		refreshTask;
	/**
	 * onPrepareDialog sets this when progress dialog 2 is shown, and showTaskResult clears it once
	 * it has dismissed that dialog, so a second result does not try to dismiss again.
	 */
	private boolean					refreshDialogShown;
	// Thread permettant d'uploader les scores stockes en local
	protected ScoreReaderTask		uploadTask;
	/**
	 * Same role as refreshDialogShown, for upload progress dialog 3.
	 */
	private boolean					uploadDialogShown;
	// Thread permettant de charger la base de donnees
	protected LevelLoader			loadTask;
	// Thread permettant de verifier la derniere version de l'appli
	protected ScoreFetchTask		versionTask;
	// Task qui se charge d'importer les scores du serveur
	private ActivityTask			importTask;
	// Thread permettant de maj le leaderboard du GoldChallenge
	protected GoldChallengeTask		challengeTask		= null;

	/**
	 * Its quick mode picks the message of progress dialog 16; like the other task fields, it is
	 * handed over across configuration changes.
	 */
	protected GoldenChallengeTask	goldenChallengeTask	= null;

	// Objet contenant les infos sur l'utilisateur connecte
	private PlayerInfo				userSession			= new PlayerInfo();
	private JSONObject				cachedJson			= null;
	// SharedPreferences contenant les infos sur l'utilisateur connecte
	private SharedPreferences		userPrefs			= null;

	/**
	 * startLogon reads this to choose an import request code, then resets it to false, so the next
	 * logon is a plain one unless it is set again.
	 */
	protected boolean				fromImport			= false;												// importer
																														// les
																														// scores
																														// si
																														// connexion
																														// reussie
	// Jeux choisis dans le dialog d'import (9) : Angry Birds et Seasons
	protected boolean				importClassicRequested = false;
	/**
	 * When both flags are set, startLogon uses request code 102, and startImport passes the two
	 * flags to ActivityTask as a Boolean array in this order.
	 */
	protected boolean				importSeasonsRequested = false;
	private boolean					loginFlag			= false;

	// Variables utilisé pour le détail des niveaux
	protected int					currentGold			= -1;
	protected int					currentSilver		= -1;
	/**
	 * onSaveInstanceState writes the level detail fields to the saved state and
	 * onRestoreInstanceState reads them back, where a missing key gives -1; onPrepareDialog copies
	 * them into dialog 11.
	 */
	protected int					currentScore;
	protected String				currentTitle		= "";
	protected String				currentWorldName	= "";
	protected int					currentGoldScore	= -1;

	/**
	 * This is the local high-score file that uploadScores sends. uploadLocalScores derives the app
	 * id from it, and uploadGoldenChallenge overwrites it from the stored entry's app id.
	 */
	protected String				scoresFilePath		= "";
	protected String				settingsFilePath	= "";

	protected com.google.android.apps.analytics.b tracker;

	// List permettant de contenir les scores du GoldenChallenge
	protected List<GoldenEntry>		scores				= new ArrayList<GoldenEntry>();

	/**
	 * While this is false and adView is set, dispatchTouchEvent hides the ad on non-down touch
	 * events, except on SelectWorld in portrait.
	 */
	protected boolean				adHidden			= false;

	/**
	 * Holds the dialog most recently built by onCreateDialog; it becomes null after an unknown id.
	 */
	private Dialog					dialog;
	protected AdView				adView				= null;

	/**
	 * checkAppVersion returns this when the server's version number is higher, and
	 * showUpdateResult matches it to open dialog 5.
	 */
	private int						updateRequiredCode	= 11;

	// Permet de parser la date afin de faire la conversion timezone
	private SimpleDateFormat		formatter			= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	// Accesseur utilise par le task de verification de version
	static int fetchLatestVersion ( BaseActivity activity )
	{
		// Static and package-level, so code elsewhere in the package can reach the private
		// checkAppVersion through a given activity.
		return activity.checkAppVersion();
	}

	// Telecharge les fichiers de scores demandes (1 : Angry Birds, 2 : Seasons)
	static int downloadScoreFiles ( BaseActivity activity, boolean angryBirds, boolean seasons )
	{
		// With both flags true, the first download's code is overwritten and only the second one's
		// is returned. With both false, the result is 0 and nothing is fetched.
		int result = angryBirds ? activity.downloadScores( 1 ) : 0;
		return seasons ? activity.downloadScores( 2 ) : result;
	}

	/*
	 * Permet d'importer les scores d'une string JSON
	 * 
	 * @param answer Chaine JSON contenant les scores
	 * 
	 * @param appli ID de l'appli Angry Bird pour laquelle on souhaite insert ou
	 * maj les scores
	 * 
	 * @return Le code du resultat de l'insert
	 */
	private int importScoresJson ( String answer, int appli )
	{
		// Stays -1 when the answer is a bare scores array. It becomes 23 when the server wrapped
		// the scores in an error object, and 33 when the scores cannot be parsed. uploadScores
		// treats -1 as "use the HTTP status".
		int res = -1;
		// One database connection serves every upsert in the loop, and the finally block closes it
		// even when parsing fails.
		LevelDatabase db = new LevelDatabase( this );
		if ( !db.getDatabase().isOpen() )
		{
			db.ensureOpen();
		}
		try
		{
			new JSONTokener( answer );
			JSONArray array = null;
			try
			{
				// Parsing as an object first tells the answer shapes apart. An object with an
				// error key carries its array under "scores", while a bare array makes this
				// constructor throw and lands in the catch below.
				JSONObject jObject = new JSONObject( answer );
				if ( jObject.has( "error" ) )// Si erreur on a pas que le JSON
												// des scores
				{
					Log.e( "EABirds", "jObject.get(erreur): " + jObject.get( "message" ) );
					res = 23;
					array = new JSONArray( jObject.getString( "scores" ) ); // On
																			// stocke
																			// le
																			// tableau
																			// de
																			// scores
																			// à
																			// part
				} else
				{
					array = null;
				}
			} catch ( JSONException e ) // Si le jsonOject ne répond pas
										// exception donc on a juste le JSON des
										// scores
			{
				array = null;
			}
			try
			{
				if ( array == null ) // Si le JSONObject a provoqué une execp
										// alors le tableau est stocker dans
										// answer
				{
					// Reached for a bare array, and also for an object without an error key; this
					// parse rejects the object, which ends in code 33.
					array = new JSONArray( answer );
				}
				for (int x = 0; x < array.length(); x++)
				{
					// Each element must be an object with tab, birds and score. Example:
					// {"tab":"1-1","birds":null,"score":"30000"} becomes a Level for tab 1-1 with
					// 0 birds and 30000 points under this appli, because a JSON null reads back as
					// the text null.
					JSONObject current = (JSONObject) array.get( x );
					String birds = current.getString( "birds" );
					if ( birds == null || birds.equalsIgnoreCase( "null" ) )
					{
						birds = "0";
					}
					Level level_db = new Level( current.getString( "tab" ), "", Integer.parseInt( birds ),
							Integer.parseInt( current.getString( "score" ) ), appli );
					db.upsertLevel( level_db );
				}
			} catch ( JSONException e )
			{
				Log.e( "EABirds", "Error de parsing du JSON apres le refresh", e );
				// A JSON error partway through keeps the levels already upserted before the
				// failing element.
				res = 33;
			}
		} finally
		{
			db.close();
		}
		return res;
	}

	/**
	 * Converti une date du type yyyy-MM-dd HH:mm:ss GMT+2 en format
	 * yyyy-MM-dd HH:mm:ss dans la timezone par defaut
	 * 
	 * @param date
	 *            String date à convertir
	 * @return La date convertie
	 */
	private String convertDate ( String date )
	{
		String output = "";
		try
		{
			// The shared formatter's zone is switched twice: the input is read as GMT+2 wall time
			// and then written in the device zone, which the formatter keeps afterwards. Example:
			// 12:00:00 parsed as GMT+2 comes out as 10:00:00 on a device set to UTC, and the day
			// moves back when the shift crosses midnight.
			TimeZone localZone = TimeZone.getTimeZone( "GMT+2" );
			formatter.setTimeZone( localZone );
			Date d = formatter.parse( date );

			localZone = TimeZone.getDefault();
			formatter.setTimeZone( localZone );
			output = formatter.format( d );
		} catch ( ParseException e )
		{
			Log.e( "EABirds", "Error when parsing date", e );
			output = date; // On renvoie la date originale
		}
		return output;
	}

	/*
	 * Permet de download le fichier html contenant les scores de l'utilisateur
	 * stockes sur le serveur
	 * 
	 * @param appli ID de l'appli Angry Bird pour laquelle on souhaite
	 * télécharger les scores
	 * 
	 * @return Le code du résultat du dl (200 si OK).
	 */
	private int downloadScores ( int appli )
	{
		String path = "/data/data/com.rovio.angrybirds/files/highscores.lua";
		// Création du client http
		DefaultHttpClient httpclient = new DefaultHttpClient();
		// On prépare la methode POST
		HttpPost httppost = new HttpPost( "http://app-backend.example/highscorelua.php" );

		// Creation d'un tableau de donnees
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Ajout du nom de l'application
		nameValuePairs.add( new BasicNameValuePair( "appli", String.valueOf( appli ) ) );
		// Ajout des identifiants utilisateur
		nameValuePairs.add( new BasicNameValuePair( "user", userSession.getPlayerName() ) );
		// The app id and the session's name and password are URL-encoded as form fields of the
		// POST body.
		nameValuePairs.add( new BasicNameValuePair( "password", userSession.getPassword() ) );
		try
		{
			// On ajoute les paramètres à la méthode POST
			httppost.setEntity( new UrlEncodedFormEntity( nameValuePairs ) );

			// Envoi POST et récupération de la reponse
			HttpResponse response;
			try
			{
				response = httpclient.execute( httppost );
				// Once a response has arrived, app id 1 selects the first package path and any
				// other id selects the second. The response body then replaces that file.
				if ( appli == 1 )
					path = "/data/data/com.rovio.angrybirds/files/highscores.lua";
				else path = "/data/data/com.rovio.angrybirdsseasons/files/highscores.lua";

			} catch ( Exception e )
			{
				Log.e( "EABirds", "BaseActivity - Exception ds httpclient.execute", e );
				if ( uploadTask != null ) uploadTask.setListener( this );
				return 31;
			}
			path.split( "/" );

			// FileWriter without append truncates the file, so the server's body fully replaces
			// the local high scores. readLine drops the line endings, and newLine writes the
			// platform separator after each line.
			FileWriter fw = new FileWriter( path );
			BufferedWriter bw = new BufferedWriter( fw );

			BufferedReader buff = new BufferedReader( new InputStreamReader( response.getEntity().getContent() ) );
			String strLine = null;

			while ( (strLine = buff.readLine()) != null )
			{
				bw.write( strLine );
				bw.newLine();
			}
			bw.close();
			// The HTTP status is returned even when it is not a success, after the body has
			// already been written to the file.
			return response.getStatusLine().getStatusCode();

		} catch ( UnsupportedEncodingException e )
		{
			Log.e( "EABirds", "BaseActivity - UnsupportedEncodingException", e );
		} catch ( IOException e )
		{
			Log.e( "EABirds", "BaseActivity - IOException", e );
		}

		// Encoding and file I/O failures end with the same 31 that is used when the server cannot
		// be reached.
		return 31;
	}

	/*
	 * Permet de vérifier la version en ligne de l'appli afin de vérifier si une
	 * nouvelle version est disponible
	 * 
	 * @return updateRequiredCode si une mise à jour est disponible,
	 * ResultCodes.SUCCESS si appli à jour, 31 si le serveur n'a pas repondu,
	 * 33 si la version recue n'est pas un nombre, sinon le code HTTP de la reponse
	 */
	private int checkAppVersion ()
	{
		// Creation du client http
		DefaultHttpClient httpclient = new DefaultHttpClient();
		String line = "";
		// On prepare la methode GET
		HttpGet httpget = new HttpGet( "http://app-backend.example/data/android/version.txt" );
		// Envoi GET et recuperation de la reponse
		HttpResponse response;
		try
		{
			response = httpclient.execute( httpget );
		} catch ( Exception e )
		{
			Log.e( "EABirds", "SelectWorld - Exception ds httpclient.execute", e );
			// Any failure to obtain a response, including having no network, maps to 31 before any
			// version is read.
			return 31;
		}
		try
		{
			BufferedReader buff = new BufferedReader( new InputStreamReader( response.getEntity().getContent() ) );
			String strLine = null;
			// Only the last line of the body is kept, so the version must be on the final line. A
			// final blank line leaves an empty string, which fails the number parse below and
			// yields 33.
			while ( (strLine = buff.readLine()) != null )
			{
				line = strLine;
			}
			buff.close();
			// On compare le n° de version installe a celui publie sur le serveur
			PackageInfo info = getPackageManager().getPackageInfo( "com.zennetix.app",
					PackageManager.GET_CONFIGURATIONS );
			// Example: server text 42 against an installed versionCode of 40 gives 40 < 42 and
			// returns updateRequiredCode (11). An equal or lower server number returns
			// ResultCodes.SUCCESS.
			if ( info.versionCode < Integer.valueOf( line ).intValue() )
			{
				return updateRequiredCode;
			}
			return ResultCodes.SUCCESS;

		} catch ( IllegalStateException e )
		{
			Log.e( "EABirds", "IllegalStateException", e );
			if ( response == null ) return 33;
		} catch ( IOException e )
		{
			Log.e( "EABirds", "IOException", e );
			if ( response == null ) return 33;
		} catch ( NameNotFoundException e )
		{
			Log.e( "EABirds", "NameNotFoundException", e );
			if ( response == null ) return 33;
		} catch ( NumberFormatException e )
		{
			Log.e( "EABirds", "NumberFormatException", e );
			// A version line that is not a number, including an empty body, gives 33.
			return 33;
		}

		// Reached only after an IllegalStateException, IOException or NameNotFoundException; the
		// HTTP status of the response is then reported instead of a version verdict.
		return response.getStatusLine().getStatusCode();
	}

	/**
	 * Permet d'uploader à partir de scores stockes en local vers le serveur
	 * 
	 * @param appli ID de l'appli Angry Bird pour laquelle on souhaite
	 * envoyer les scores
	 * 
	 * @return Le code du résultat de l'envoi (200 si OK)
	 */
	protected final int uploadScores ( int appli ) throws ClientProtocolException, IOException
	{
		// Creation du client http
		DefaultHttpClient httpclient = new DefaultHttpClient();
		// Stays -1 when the body is empty, and then the HTTP status becomes the result.
		int res = -1;
		// On prepare la methode POST vers ce serveur
		HttpPost httppost = new HttpPost( "http://app-backend.example/uploadScoreLuaFromAppli.php" );

		MultipartEntity multipartEntity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE );
		// The score file and the settingsFilePath file are attached as plain-text file parts, next
		// to the credentials from userSession and the fixed id and key parts.
		multipartEntity.addPart( "highscoresfile", new FileBody( new File( scoresFilePath ), "text/plain" ) );
		multipartEntity.addPart( "settingsfile", new FileBody( new File( settingsFilePath ), "text/plain" ) );
		multipartEntity.addPart( "appli",
				new StringBody( String.valueOf( appli ), "text/plain", Charset.forName( "UTF-8" ) ) );
		multipartEntity.addPart( "user", new StringBody( userSession.getPlayerName(), "text/plain",
				Charset.forName( "UTF-8" ) ) );
		multipartEntity.addPart( "password", new StringBody( userSession.getPassword(), "text/plain",
				Charset.forName( "UTF-8" ) ) );
		multipartEntity.addPart( "id", new StringBody( "1", "text/plain", Charset.forName( "UTF-8" ) ) );
		multipartEntity.addPart( "key", new StringBody( "YOUR_API_KEY", "text/plain",
				Charset.forName( "UTF-8" ) ) );

		httppost.setEntity( multipartEntity );

		// Envoi POST et récupération de la reponse
		HttpResponse response;
		try
		{
			response = httpclient.execute( httppost );
		} catch ( Exception e )
		{
			Log.e( "EABirds", "BaseActivity - Exception ds httpclient.execute", e );
			// Only a failure to get a response is caught here. Errors while reading the body
			// propagate to the caller, and uploadLocalScores maps them to 31.
			return 31;
		}

		BufferedReader buff = new BufferedReader( new InputStreamReader( response.getEntity().getContent() ) );
		String strLine = null;

		// Each body line is checked. A bad-login marker gives 32 and a timeout marker gives 35,
		// and both stop the read. Any other line is imported as scores JSON, so with several lines
		// only the last line's import code survives.
		while ( (strLine = buff.readLine()) != null )
		{
			if ( strLine.contains( "Bad login or password" ) )
			{
				res = 32;
				break;
			} else if ( strLine.contains( "Erreur 408" ) )
			{
				res = 35;
				break;
			} else
			{
				res = importScoresJson( strLine, appli );
			}
		}
		buff.close();
		// -1 means no marker was seen and the import returned -1 (a plain scores array), so a
		// successful import reports the HTTP status code.
		if ( res == -1 ) res = response.getStatusLine().getStatusCode();

		return res;
	}

	/**
	 * @return le task de chargement
	 */
	public final LevelLoader getLoadTask ()
	{
		return loadTask;
	}

	/**
	 * @param loadTask
	 *            le task de chargement
	 */
	public final void setLoadTask ( LevelLoader loadTask )
	{
		this.loadTask = loadTask;
	}

	/**
	 * @param dialog
	 *            L'id du dialog concerne
	 * @param resultCode
	 *            le resultCode
	 */
	protected void showTaskResult ( int dialog, int resultCode )
	{
		String titre = "";
		if ( resultCode != -1 )
		{
			titre = "OK" + " - " + resultCode;
		}

		if ( dialog == 2 )
		{
			// Dismissal needs both the flag set by onPrepareDialog and the dialog being on screen.
			// The flag is then cleared.
			if ( refreshDialogShown ) if ( this.dialog != null && this.dialog.isShowing() )
			{
				this.dismissDialog( 2 );
				refreshDialogShown = false;
			}

			// Refresh outcomes: codes 3 and 22 share one message, 21 and 35 each have their own,
			// and any other non-success code, such as 31 or 33, falls back to the generic error
			// text.
			if ( resultCode == ResultCodes.SUCCESS )
			{
				String message = (String) this.getResources().getText( R.string.refreshOk );
				Toast t = Toast.makeText( this, message, Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 3 || resultCode == 22 )
			{
				Toast t = Toast.makeText( getApplicationContext(),
						(String) getResources().getText( R.string.refreshFind ), Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 21 )
			{
				Toast t = Toast.makeText( getApplicationContext(),
						(String) getResources().getText( R.string.refreshRight ), Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 35 )
			{
				Toast t = Toast.makeText( getApplicationContext(),
						(String) getResources().getText( R.string.timeout ), Toast.LENGTH_LONG );
				t.show();
			} else
			{
				Toast t = Toast.makeText( getApplicationContext(), (String) getResources()
						.getText( R.string.errorMisc ), Toast.LENGTH_LONG );
				t.show();
			}
		} else if ( dialog == 3 )
		{
			// Same dismissal rule as dialog 2, using uploadDialogShown and dialog 3.
			if ( uploadDialogShown ) if ( this.dialog != null && this.dialog.isShowing() )
			{
				this.dismissDialog( 3 );
				uploadDialogShown = false;
			}
			if ( resultCode == ResultCodes.SUCCESS )
			{
				String message = (String) this.getResources().getText( R.string.uploadOk );
				Toast t = Toast.makeText( this, message, Toast.LENGTH_LONG );
				t.show();

				// On regarde si on a uploadé plus de 10 fois, si c'est le cas
				// on affiche la dialog
				// "Noter notre  application"

				int currentNumber = PreferenceManager.getDefaultSharedPreferences( this ).getInt( "numberUpload", 0 );
				// The upload counter is kept in the default shared preferences under numberUpload
				// and is incremented and committed on each successful upload.
				currentNumber++;
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( this ).edit();
				editor.putInt( "numberUpload", currentNumber );
				editor.commit();

				// On ne propose de noter l'appli qu'au 10eme upload puis tous
				// les 50 uploads
				if ( currentNumber == 10 || (currentNumber % 50) == 0 )
				{
					// Example: the rating prompt opens on upload 10, then on 50, 100, 150 and so
					// on; upload 60 passes neither test.
					showDialog( 18 );
				}
			} else if ( resultCode == 31 )
			{
				// The code is appended to the text, so this toast ends with 31.
				String message = (String) this.getResources().getText( R.string.uploadErrorSend ) + resultCode;
				Toast t = Toast.makeText( this, message, Toast.LENGTH_LONG );
				t.show();

			} else if ( resultCode == 32 )
			{
				String message = (String) this.getResources().getText( R.string.uploadErrorUser );
				Toast t = Toast.makeText( this, message, Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 34 )
			{
				String message = (String) this.getResources().getText( R.string.uploadErrorNoLevel );
				Toast t = Toast.makeText( this, message, Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 22 )
			{
				Toast t = Toast.makeText( getApplicationContext(),
						(String) getResources().getText( R.string.refreshFind ), Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 35 )
			{
				Toast t = Toast.makeText( getApplicationContext(),
						(String) getResources().getText( R.string.timeout ), Toast.LENGTH_LONG );
				t.show();
			} else if ( resultCode == 23 )
			{
				// Le serveur a signale une erreur lors de l'upload
				showDialog( 199 );
				return;
			} else
			{
				String message = (String) this.getResources().getText( R.string.uploadErrorMisc ) + resultCode;
				Toast t = Toast.makeText( this, message, Toast.LENGTH_LONG );
				t.show();
			}
		} else if ( dialog == 9 )
		{
			// Import results show this fixed text followed by the code, whatever the code is.
			Toast t = Toast.makeText( this, "DIALOG IMPORT OK: " + resultCode, Toast.LENGTH_LONG );
			t.show();
		}
	}

	/**
	 * Permet d'afficher un dialog après une mise a jour de l'appli
	 * 
	 * @param resultCode
	 *            Le code obtenu lors de la recherche de nouvelle version
	 * @param goFromStart
	 *            Booléen déterminant si l'appel vient de la start avec la
	 * 
	 * @return void
	 */
	public final void showUpdateResult ( Integer resultCode, boolean goFromStart )
	{
		// resultCode is an Integer that is unboxed for these comparisons, so callers must pass a
		// non-null value.
		if ( resultCode != ResultCodes.SUCCESS )
		{
			// A newer version opens dialog 5. A 33 from a check started at launch shows the plain
			// error text, and any other failure adds its code to the text. On success, a toast
			// appears only when goFromStart is true.
			if ( resultCode == updateRequiredCode )
			{
				showDialog( 5 );
			} else if ( resultCode == 33 && goFromStart )
			{
				Toast t = Toast.makeText( this, getString( R.string.errorMisc ), Toast.LENGTH_LONG );
				t.show();
			} else
			{
				Toast t = Toast.makeText( this, getString( R.string.errorMisc ) + " - HttpErrorCode: " + resultCode,
						Toast.LENGTH_LONG );
				t.show();
			}
		} else
		{
			if ( goFromStart )
			{
				Toast t = Toast.makeText( this, getString( R.string.majOk ), Toast.LENGTH_LONG );
				t.show();
			}
		}
	}

	/**
	 * @param fromUpload
	 *            Passé à true si le logon est demandé avant un upload
	 * @return void
	 */
	protected void startLogon ( boolean fromUpload )
	{
		// Création de l'intent
		Intent intent = new Intent( this, Logon.class );

		// idWorld -1 and the current fromImport flag travel to the logon screen in the extras.
		Bundle bundle = new Bundle();
		bundle.putInt( "idWorld", -1 );
		bundle.putBoolean( "fromImport", fromImport );
		intent.putExtras( bundle );

		// Démarrage de l'activité
		if ( fromImport )
		{
			// The request code records what to run after a successful logon: onActivityResult maps
			// 100, 101 and 102 to ActivityTask arguments and 103 to an upload. A code of -1 asks
			// for no result, as startActivity would.
			if ( importClassicRequested && importSeasonsRequested )
			{
				startActivityForResult( intent, 102 );
			} else if ( importClassicRequested )
			{
				startActivityForResult( intent, 100 );
			} else if ( importSeasonsRequested )
			{
				startActivityForResult( intent, 101 );
			} else
			{
				startActivityForResult( intent, -1 );
			}
		} else
		{
			if ( fromUpload )
			{
				startActivityForResult( intent, 103 );
			} else startActivityForResult( intent, -1 );
		}
		// Cleared after every launch, so each logon that should trigger an import needs fromImport
		// set again beforehand.
		fromImport = false;
	}

	/**
	 * Permet d'annuler le dialog courant
	 * 
	 * @return void
	 */
	protected void cancelDialog ()
	{
		// Cancels the dialog that onCreateDialog built most recently.
		dialog.cancel();
	}

	/**
	 * Permet d'uploader les derniers scores stockes en local
	 * 
	 * @return Le code retour du téléchargement des scores depuis le serveur
	 */
	protected int uploadLocalScores ()
	{
		int appli = -1;
		boolean found = false;
		// The app id comes from which of three fixed package paths scoresFilePath holds: the first
		// gives 1, the second 2 and the third 5. Any other value returns 33 without a request.
		if ( scoresFilePath == "/data/data/com.rovio.angrybirds/files/highscores.lua" )
		{
			appli = 1;
			found = true;
		} else if ( scoresFilePath == "/data/data/com.rovio.angrybirdsseasons/files/highscores.lua" )
		{
			appli = 2;
			found = true;
		} else if ( scoresFilePath == "/data/data/com.rovio.angrybirdsrio/files/highscores.lua" )
		{
			appli = 5;
			found = true;
		}

		if ( !found ) return 33;

		int erreur = 0;
		File scoreFile = new File( scoresFilePath );
		// A missing or non-regular file gives 22, which showTaskResult reports with the same
		// message as a failed refresh lookup.
		if ( scoreFile.exists() && scoreFile.isFile() )
		{
			try
			{
				erreur = uploadScores( appli );
			} catch ( ClientProtocolException e )
			{
				Log.e( "EABirds", "ShowScores - readScoresNew - ClientProtocolException" );
				erreur = 31;
			} catch ( IOException e )
			{
				Log.e( "EABirds", "ShowScores - readScoresNew - IOException" );
				erreur = 31;
			}
		}

		else
		{
			erreur = 22;
			Log.e( "EABirds", "Les scores sont introuvables: " + scoresFilePath );
		}
		return erreur;
	}

	/**
	 * @return the dialog
	 */
	public final Dialog getDialog ()
	{
		return this.dialog;
	}

	@Override
	public boolean dispatchTouchEvent ( MotionEvent ev )
	{
		// ACTION_DOWN passes straight through. Every other action, such as move, up or cancel, may
		// hide the ad before the event is dispatched normally.
		switch ( ev.getAction() )
		{
		case MotionEvent.ACTION_DOWN:
			break;
		default:
			// The ad stays only when this activity is SelectWorld in portrait. GONE also removes
			// its space from the layout, and nothing here makes it visible again.
			if ( !adHidden && adView != null )
				// On ne laisse l'ad que si on est en portrait sur la page
				// SelectWorld
				if ( !(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && getClass()
						.getSimpleName().equalsIgnoreCase( "SelectWorld" )) ) adView.setVisibility( View.GONE );
		}
		return super.dispatchTouchEvent( ev );
	}

	protected final void startImport ()
	{
		// No task starts when neither game is requested, so importTask keeps its previous value.
		if ( importClassicRequested || importSeasonsRequested )
		{
			importTask = new ActivityTask( this, this );
			importTask.execute( new Boolean[] {importClassicRequested, importSeasonsRequested} );
		}

	}

	/**
	 * @return the userSession
	 */
	public final PlayerInfo getUserSession ()
	{
		return userSession;
	}

	public final boolean hasScoresFile ()
	{
		boolean found = false;

		File scoreFile = new File( scoresFilePath );
		// True only for an existing regular file; a directory at the path, or an empty path, gives
		// false.
		if ( scoreFile.exists() ) if ( scoreFile.isFile() ) found = true;
		return found;
	}

	/**
	 * Permet d'exporter les scores du challenge gold
	 * 
	 * @return Le code du resultat de l'export
	 */
	public final int exportGoldenChallenge ()
	{
		// Sequence: post the credentials, load the world names, read the answer, then replace the
		// local golden challenge table with the server's ranking.
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpResponse response = null;
		// On prepare la methode POST vers ce serveur
		HttpPost httppost = new HttpPost( "http://app-backend.example/exportGoldenChallengeForAppli.php" );

		MultipartEntity multipartEntity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE );
		try
		{
			multipartEntity.addPart( "user", new StringBody( userSession.getPlayerName(), "text/plain",
					Charset.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "password", new StringBody( userSession.getPassword(), "text/plain",
					Charset.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "id", new StringBody( "1", "text/plain", Charset.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "key", new StringBody( "YOUR_API_KEY", "text/plain", Charset
					.forName( "UTF-8" ) ) );

			httppost.setEntity( multipartEntity );

			response = httpclient.execute( httppost );

		} catch ( Exception e )
		{
			Log.e( "EABirds", "baseActivity - Exception ds httpclient.execute", e );
			return 31;
		}
		// World names are read and the store is closed before parsing, so the loop below uses the
		// map without keeping the store open.
		WorldStore worldStore = new WorldStore( this );
		worldStore.ensureOpen();
		HashMap<Integer, String> worldNames = worldStore.getWorldNames();
		worldStore.close();
		try
		{
			BufferedReader buff = new BufferedReader( new InputStreamReader( response.getEntity().getContent() ) );
			String strLine = null, answer = "";
			GoldenChallengeDatabase db = null;

			// Only the last line of the body is parsed, so the answer must be one JSON object on
			// that line.
			while ( (strLine = buff.readLine()) != null )
			{
				answer = strLine;
			}
			buff.close();
			db = new GoldenChallengeDatabase( this );
			db.ensureOpen();
			LevelDatabase data_levels = new LevelDatabase( this );
			data_levels.ensureOpen();
			// The object must carry tab, debut, fin, scores and appli. A missing key throws before
			// clearEntries runs, leaves the stored table as it was, and ends with the HTTP status
			// code.
			JSONObject json_request = new JSONObject( answer );
			String tab_request = json_request.getString( "tab" );
			String debut = json_request.getString( "debut" );
			debut = convertDate( debut ); // On convertit les dates au format
											// local du telephone
			String fin = json_request.getString( "fin" );
			fin = convertDate( fin );
			JSONArray scores_request = json_request.getJSONArray( "scores" );
			String id_request = json_request.getString( "appli" );

			// Clearing before inserting makes the table hold exactly this answer's rows. An error
			// inside the loop leaves only the rows inserted up to that point.
			db.clearEntries(); // On vide la table au cas ou

			// Every row shares this level's world name and display name, and worldNames is keyed
			// by the level's world id.
			Level level = data_levels.findLevel( tab_request ); // On récupère
																// les
																// infos
																// du
																// level

			for (int cpt = 0; cpt < scores_request.length(); cpt++)
			{
				JSONArray tmp = scores_request.getJSONArray( cpt ); // On
																	// récupère
																	// la
																	// ligne
																	// courante
				String score = "-1";
				String birds = "";
				String nom = "";
				String rank = "";

				// Each row is an array [rank, birds, score, name]. Example: [3, "2", "45000", "x"]
				// gives rank 3, 2 birds, score 45000 and name x, while a blank score is stored as
				// -1.
				rank = String.valueOf( tmp.getInt( 0 ) );

				// Le nom
				nom = tmp.getString( 3 );

				// le score
				score = tmp.getString( 2 );
				if ( score.trim().equalsIgnoreCase( "" ) )
				{
					score = "-1";
				}

				// les oiseaux
				birds = tmp.getString( 1 );

				// The dates stored are the strings already converted to the local zone, and the
				// app id comes from the answer.
				GoldenEntry g_entry = new GoldenEntry( tab_request, worldNames.get( level.getIdWorld() ), debut, fin,
						Integer.parseInt( rank ), nom, Integer.parseInt( score ), Integer.parseInt( birds ),
						level.getDisplayName(), Integer.parseInt( id_request ) );
				db.insertEntry( g_entry );
			}
			data_levels.close();
			db.close();

			return ResultCodes.SUCCESS;
		} catch ( IllegalStateException e )
		{
			Log.e( "EABirds", "IllegalStateException", e );
			if ( response == null ) return 33;
		} catch ( IOException e )
		{
			Log.e( "EABirds", "IOException", e );
			if ( response == null ) return 33;
		} catch ( JSONException ex )
		{
			Log.e( "EABirds", "JSONException", ex );
			if ( response == null ) return 33;
		}

		return response.getStatusLine().getStatusCode();
	}

	/**
	 * Permet d'uploader les scores obtenus au challenge gold
	 * 
	 * @return Le code du resultat de l'upload
	 */
	public final int uploadGoldenChallenge ()
	{
		// At least one golden entry must already be stored. The first entry supplies both the tab
		// sent to the server and the app id that picks the file.
		GoldenChallengeDatabase db = null;
		db = new GoldenChallengeDatabase( this );
		db.ensureOpen();
		List<GoldenEntry> entries = db.getAllEntries();
		db.close();
		LevelDatabase data = new LevelDatabase( this );
		data.ensureOpen();

		data.findLevel( entries.get( 0 ).getWorld() );

		data.close();

		WorldStore worldStore = new WorldStore( this );
		worldStore.ensureOpen();
		HashMap<Integer, String> worldNames = worldStore.getWorldNames();
		worldStore.close();
		int appli = entries.get( 0 ).getIdApp();

		// Creation du client http
		DefaultHttpClient httpclient = new DefaultHttpClient();
		// On prepare la methode POST
		HttpPost httppost = new HttpPost( "http://app-backend.example/uploadGoldenChallengeLuaFromAppli.php" );

		// Overwrites scoresFilePath, so later uploads use the file for this entry's app. An
		// unknown app id returns 33 before any request is made.
		if ( appli == 1 ) scoresFilePath = "/data/data/com.rovio.angrybirds/files/highscores.lua";
		else if ( appli == 2 ) scoresFilePath = "/data/data/com.rovio.angrybirdsseasons/files/highscores.lua";
		else if ( appli == 5 ) scoresFilePath = "/data/data/com.rovio.angrybirdsrio/files/highscores.lua";
		else return 33;

		MultipartEntity multipartEntity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE );
		multipartEntity.addPart( "highscoresfile", new FileBody( new File( scoresFilePath ), "text/plain" ) );
		try
		{
			multipartEntity.addPart( "user", new StringBody( userSession.getPlayerName(), "text/plain", Charset
					.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "tab", new StringBody( entries.get( 0 ).getWorld(), "text/plain", Charset
					.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "password", new StringBody( userSession.getPassword(), "text/plain", Charset
					.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "id", new StringBody( "1", "text/plain", Charset.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "key", new StringBody( "YOUR_API_KEY", "text/plain", Charset
					.forName( "UTF-8" ) ) );
		} catch ( IllegalCharsetNameException e )
		{
			// Charset failures are only logged; the request is still sent with the parts added
			// before the failure.
			Log.e( "EABirds", "BaseActivity - sendAndUpdateGoldenUser - IllegalCharsetNameException", e );
		} catch ( UnsupportedCharsetException e )
		{
			Log.e( "EABirds", "BaseActivity - sendAndUpdateGoldenUser - UnsupportedCharsetException", e );
		} catch ( UnsupportedEncodingException e )
		{
			Log.e( "EABirds", "BaseActivity - sendAndUpdateGoldenUser - UnsupportedEncodingException", e );
		}
		httppost.setEntity( multipartEntity );

		HttpResponse response;
		try
		{
			response = httpclient.execute( httppost );
		} catch ( Exception e )
		{
			Log.e( "EABirds", "baseActivity - Exception ds httpclient.execute", e );
			return 31;
		}

		// HTTP 408 maps to 35, which showTaskResult reports as a timeout, and the body is not
		// read.
		if ( response.getStatusLine().getStatusCode() == 408 ) return 35;

		try
		{
			BufferedReader buff = new BufferedReader( new InputStreamReader( response.getEntity().getContent() ) );
			String strLine = null, answer = "";

			while ( (strLine = buff.readLine()) != null )
			{
				answer = strLine;
			}
			buff.close();
			// Both databases were closed above and are reopened for the rewrite. The finally block
			// closes them again on every exit, including the early error returns.
			db.ensureOpen();
			data.ensureOpen();
			JSONObject json_request = new JSONObject( answer );

			// Error codes 11, 13, 10 and 12 return 161, 162, 164 and 165 at once, through the
			// finally block and without clearing the table.
			if ( json_request.has( "error" ) )
			{
				// Un code d'erreur inconnu n'interrompt pas le traitement
				String error_code = (String) json_request.get( "error" );
				if ( error_code.equalsIgnoreCase( "11" ) ) return 161;
				if ( error_code.equalsIgnoreCase( "13" ) ) return 162;
				if ( error_code.equalsIgnoreCase( "11" ) ) return 163;
				if ( error_code.equalsIgnoreCase( "10" ) ) return 164;
				if ( error_code.equalsIgnoreCase( "12" ) ) return 165;
			}

			// From here the answer is handled as in exportGoldenChallenge: the dates are converted
			// to the local zone, the table is cleared, and one GoldenEntry is written per [rank,
			// birds, score, name] row.
			String tab_request = json_request.getString( "tab" );
			String debut = json_request.getString( "debut" );
			debut = convertDate( debut ); // on convertit les dates
			String fin = json_request.getString( "fin" );
			fin = convertDate( fin );
			JSONArray scores_request = json_request.getJSONArray( "scores" );

			String id_request = json_request.getString( "appli" );

			// On vide la table au cas ou
			db.clearEntries();

			Level level = data.findLevel( tab_request ); // On récupère les
															// infos du level
			for (int cpt = 0; cpt < scores_request.length(); cpt++)
			{
				JSONArray tmp = scores_request.getJSONArray( cpt ); // On
																	// récupère
																	// la
																	// ligne
																	// courante
				String score = "-1";
				String birds = "";
				String nom = "";
				String rank = "";

				rank = String.valueOf( tmp.getInt( 0 ) );

				// Le nom
				nom = tmp.getString( 3 );

				// le score
				score = tmp.getString( 2 );
				if ( score.trim().equalsIgnoreCase( "" ) )
				{
					score = "-1";
				}

				// les oiseaux
				birds = tmp.getString( 1 );
				GoldenEntry g_entry = new GoldenEntry( tab_request, worldNames.get( level.getIdWorld() ), debut, fin,
						Integer.parseInt( rank ), nom, Integer.parseInt( score ), Integer.parseInt( birds ),
						level.getDisplayName(), Integer.parseInt( id_request ) );
				db.insertEntry( g_entry );
			}
			data.close();
			db.close();

			return ResultCodes.SUCCESS;
		} catch ( IllegalStateException e )
		{
			Log.e( "EABirds", "IllegalStateException", e );
		} catch ( IOException e )
		{
			Log.e( "EABirds", "IOException", e );
		} catch ( JSONException ex )
		{
			Log.e( "EABirds", "JSONException", ex );
		} finally
		{
			db.close();
			data.close();
		}
		// Reached after a read or JSON error; the HTTP status then stands as the result.
		return response.getStatusLine().getStatusCode();
	}

	/**
	 * Downloads the user's per-level comparison scores, raises local gold scores that the server
	 * beats, and rebuilds the challenge table with one entry for each level that is known locally.
	 */
	public final int updateGoldenScores ()
	{
		// Creation du client http
		DefaultHttpClient httpclient = new DefaultHttpClient();

		// On prepare la methode POST
		HttpPost httppost = new HttpPost( "http://app-backend.example/exportGoldenScoreForAppli.php" );

		MultipartEntity multipartEntity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE );

		try
		{
			multipartEntity.addPart( "user", new StringBody( userSession.getPlayerName(), "text/plain", Charset
					.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "password", new StringBody( userSession.getPassword(), "text/plain", Charset
					.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "id", new StringBody( "1", "text/plain", Charset.forName( "UTF-8" ) ) );
			multipartEntity.addPart( "key", new StringBody( "YOUR_API_KEY", "text/plain", Charset
					.forName( "UTF-8" ) ) );

		} catch ( IllegalCharsetNameException e )
		{
			Log.e( "EABirds", "BaseActivity - updateGoldenUser - IllegalCharsetNameException", e );
		} catch ( UnsupportedCharsetException e2 )
		{
			Log.e( "EABirds", "BaseActivity - updateGoldenUser - UnsupportedCharsetException", e2 );
		} catch ( UnsupportedEncodingException e )
		{
			Log.e( "EABirds", "BaseActivity - updateGoldenUser - UnsupportedEncodingException", e );
		}

		httppost.setEntity( multipartEntity );

		HttpResponse response;

		try
		{
			response = httpclient.execute( httppost );
		} catch ( Exception e )
		{
			Log.e( "EABirds", "baseActivity - Exception ds httpclient.execute", e );
			return 31;
		}

		try
		{
			BufferedReader buff = new BufferedReader( new InputStreamReader( response.getEntity().getContent() ) );
			String strLine = null, answer = "";
			ChallengeDatabase db = null;
			LevelDatabase data = null;
			WorldStore store = null;
			int result = 0;

			while ( (strLine = buff.readLine()) != null )
			{
				answer = strLine;
			}
			buff.close();

			// Conversion de la chaine en JSONObject
			JSONObject json_request = new JSONObject( answer );

			// An error answer writes nothing: codes 11, 13, 10 and 12 map to 161, 162, 164 and
			// 165, and any other code maps to 33.
			if ( json_request.has( "error" ) )
			{
				String error_code = (String) json_request.get( "error" );
				if ( error_code.equalsIgnoreCase( "11" ) ) result = 161;
				else if ( error_code.equalsIgnoreCase( "13" ) ) result = 162;
				else if ( error_code.equalsIgnoreCase( "11" ) ) result = 163;
				else if ( error_code.equalsIgnoreCase( "10" ) ) result = 164;
				else if ( error_code.equalsIgnoreCase( "12" ) ) result = 165;
				else result = 33;
				return result;
			}
			try
			{
				data = new LevelDatabase( this );
				data.ensureOpen();
				store = new WorldStore( this );
				store.ensureOpen();
				db = new ChallengeDatabase( this );
				db.ensureOpen();
				// The challenge table is emptied before the loop, so levels missing from the
				// answer drop out of it.
				db.clearEntries(); // On vide la table au cas ou

				// Chargement des donnees du challenge
				HashMap<String, Level> levels = data.getLevelMap();
				// Lookups into levels below use the level id followed by the app id as one string
				// key.
				HashMap<Integer, String> worldNames = store.getWorldNames();

				JSONObject jObject = new JSONObject( answer );

				// Without an error key, the answer is an object keyed by app id. Each value is an
				// object keyed by level id, whose value is an array [score, birds, name].
				Iterator<String> iterator = jObject.keys();
				while(iterator.hasNext())
				{
					String idApp = iterator.next();

					JSONObject jObjectAppli = jObject.getJSONObject( idApp );

					Iterator<String> iteratorLevel = jObjectAppli.keys();
					while(iteratorLevel.hasNext())
					{
						String idLevel = iteratorLevel.next();

						JSONArray jArrayLevel = jObjectAppli.getJSONArray( idLevel );

						int score = jArrayLevel.getInt( 0 );
						String birds = jArrayLevel.getString( 1 );
						// A JSON null bird count reads back as the text null and is stored as a
						// dash.
						if ( birds.equalsIgnoreCase( "null" ) ) birds = "-";

						String name = jArrayLevel.getString( 2 );

						// Example: level 1-1 of app 1 is looked up under the key 1-11. Levels
						// absent from the local map are skipped entirely.
						if ( levels.containsKey( idLevel + idApp ) )
						{
							Level level = (Level) levels.get( idLevel + idApp );
							// The server score replaces the local gold score only when it is
							// strictly higher. The map's Level is updated too, so the rest of the
							// loop sees the new value.
							if ( level.getGoldScore() < score )
							{
								data.updateGoldScore( idLevel, score, name );
								level.setGoldScore( score );
								level.setGoldScoreName( name );
								level.setIdAppli( Integer.parseInt( idApp ) );
							}

							ChallengeEntry g_entry = new ChallengeEntry( idLevel, name, String.valueOf( birds ), score );
							// Example: a server score of 50000 against a local 42000 stores a diff
							// of 8000; a negative diff means the local score is ahead.
							g_entry.setDiff( score - level.getScore() );
							g_entry.setLocalScore( level.getScore() );
							g_entry.setIdWorld( level.getIdWorld() );
							g_entry.setRealName( level.getDisplayName() );
							g_entry.setWorldName( worldNames.get( level.getIdWorld() ) );
							g_entry.setLocalBirds( String.valueOf( level.getBirds() ) );

							db.insertEntry( g_entry );
						}
					}
				}
				data.close();
				store.close();
				db.close();
			} finally
			{
				// Repeats the closes so that the databases are also released when the loop throws.
				if ( data != null ) data.close();
				if ( store != null ) store.close();
				if ( db != null ) db.close();
			}

			return ResultCodes.SUCCESS;
		} catch ( IllegalStateException e )
		{
			Log.e( "EABirds", "IllegalStateException", e );
			if ( response == null ) return 33;
		} catch ( IOException e )
		{
			Log.e( "EABirds", "IOException", e );
			if ( response == null ) return 33;
		} catch ( JSONException ex )
		{
			Log.e( "EABirds", "JSONException", ex );
			if ( response == null ) return 33;
		}

		// Read and JSON failures end here with the HTTP status code.
		return response.getStatusLine().getStatusCode();

	}

	@Override
	protected void onActivityResult ( int requestCode, int resultCode, Intent data )
	{
		// Request codes come from startLogon: 102 imports both games, 100 only the first, 101 only
		// the second, and 103 starts the upload task. A logon that does not end with RESULT_OK
		// starts nothing.
		if ( requestCode == 102 )
		{
			if ( resultCode == Activity.RESULT_OK )
			{
				importTask = new ActivityTask( this, this );
				importTask.execute( new Boolean[] {true, true} );
			}
		} else if ( requestCode == 100 )
		{
			if ( resultCode == Activity.RESULT_OK )
			{
				importTask = new ActivityTask( this, this );
				importTask.execute( new Boolean[] {true, false} );
			}
		} else if ( requestCode == 101 )
		{
			if ( resultCode == Activity.RESULT_OK )
			{
				importTask = new ActivityTask( this, this );
				importTask.execute( new Boolean[] {false, true} );
			}
		} else if ( requestCode == 103 )
		{
			if ( resultCode == Activity.RESULT_OK )
			{
				uploadTask = new ScoreReaderTask( this, this );
				uploadTask.execute( new Boolean[] {true} );
			}
		}
	}

	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Obtention de l'instance unique de la classe Tracker
		tracker = com.google.android.apps.analytics.b.a();
		tracker.a( "UA-XXXXXXXX-X", this );

		// onRetainNonConfigurationInstance hands over at most one unfinished task, or else a plain
		// Object, so at most one check below matches; that task is reattached to this instance.
		Object retained = getLastNonConfigurationInstance();

		if ( retained instanceof ReadScoresTask )
		{
			refreshTask = (ReadScoresTask) retained;
			// On resette l'activity stockée dans le thread
			refreshTask.setActivity( this );
		}
		if ( retained instanceof ScoreReaderTask )
		{
			uploadTask = (ScoreReaderTask) retained;
			uploadTask.setListener( this );
		}
		if ( retained instanceof LevelLoader )
		{
			loadTask = (LevelLoader) retained;
			loadTask.setActivity( this );
		}
		if ( retained instanceof ScoreFetchTask )
		{
			versionTask = (ScoreFetchTask) retained;
			versionTask.setHost( this );
		}
		if ( retained instanceof ActivityTask )
		{
			importTask = (ActivityTask) retained;
			importTask.setActivity( this );
		}
		if ( retained instanceof GoldChallengeTask )
		{
			challengeTask = (GoldChallengeTask) retained;
			challengeTask.setHost( this );
		}
		if ( retained instanceof GoldenChallengeTask )
		{
			goldenChallengeTask = (GoldenChallengeTask) retained;
			goldenChallengeTask.setActivity( this );
		}

		// Managed dialogs are restored from this bundle after onCreate, so removing a key here
		// keeps that dialog from reappearing. For the reattached task, only its own progress
		// dialog is removed, and only when the task has finished.
		if ( savedInstanceState != null )
		{
			Bundle dialogsBundle = null;

			if ( refreshTask != null )
			{
				// A task that is still running keeps every saved dialog, so its progress dialog
				// comes back on the new instance.
				if ( refreshTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_2" ) ) dialogsBundle
						.remove( "android:dialog_2" );
				else return;
			} else if ( uploadTask != null )
			{
				if ( uploadTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_3" ) ) dialogsBundle
						.remove( "android:dialog_3" );
				else return;
			} else if ( loadTask != null )
			{
				if ( loadTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_4" ) ) dialogsBundle
						.remove( "android:dialog_4" );
				else return;
			} else if ( versionTask != null )
			{
				if ( versionTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_8" ) ) dialogsBundle
						.remove( "android:dialog_8" );
				else return;
			} else if ( importTask != null )
			{
				if ( importTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_10" ) ) dialogsBundle
						.remove( "android:dialog_10" );
				else return;
			} else if ( challengeTask != null )
			{
				if ( challengeTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_12" ) ) dialogsBundle
						.remove( "android:dialog_12" );
				else return;
			} else if ( goldenChallengeTask != null )
			{
				if ( goldenChallengeTask.getStatus() != AsyncTask.Status.FINISHED ) return;

				if ( savedInstanceState.containsKey( "android:savedDialogs" ) ) dialogsBundle = savedInstanceState
						.getBundle( "android:savedDialogs" );
				else return;

				if ( dialogsBundle.containsKey( "android:dialog_16" ) ) dialogsBundle
						.remove( "android:dialog_16" );
				else return;
			} else if ( savedInstanceState.containsKey( "android:savedDialogs" ) )
			{
				// With no retained task, every progress dialog id (2, 3, 4, 8, 10, 12, 14, 16) is
				// removed; other saved dialogs, such as detail dialog 11, are still restored.
				dialogsBundle = savedInstanceState.getBundle( "android:savedDialogs" );

				if ( dialogsBundle.containsKey( "android:dialog_2" ) ) dialogsBundle
						.remove( "android:dialog_2" );
				if ( dialogsBundle.containsKey( "android:dialog_3" ) ) dialogsBundle
						.remove( "android:dialog_3" );
				if ( dialogsBundle.containsKey( "android:dialog_4" ) ) dialogsBundle
						.remove( "android:dialog_4" );
				if ( dialogsBundle.containsKey( "android:dialog_8" ) ) dialogsBundle
						.remove( "android:dialog_8" );
				if ( dialogsBundle.containsKey( "android:dialog_10" ) ) dialogsBundle
						.remove( "android:dialog_10" );
				if ( dialogsBundle.containsKey( "android:dialog_12" ) ) dialogsBundle
						.remove( "android:dialog_12" );
				if ( dialogsBundle.containsKey( "android:dialog_14" ) ) dialogsBundle
						.remove( "android:dialog_14" );
				if ( dialogsBundle.containsKey( "android:dialog_16" ) ) dialogsBundle
						.remove( "android:dialog_16" );
			} else return;

			savedInstanceState.putBundle( "android:savedDialogs", dialogsBundle );
		}

	}

	@Override
	protected Dialog onCreateDialog ( int id )
	{
		PackageManager manager = getPackageManager();
		// Each id builds one dialog and stores it in the dialog field. The framework keeps it for
		// that id and calls onPrepareDialog before each display.
		switch (id)
		{
		// Dialog 0 is what an upload request without an active session opens.
		case 0: {
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setMessage( (String) getResources().getText( R.string.notConnected ) ).setCancelable( false )
					.setPositiveButton( getResources().getText( R.string.oui ), new ActivityPositiveClickListener( this ) )
					.setNegativeButton( getResources().getText( R.string.non ), new ReloadClickListener( this ) );
			dialog = builder.create();
			break;
		}
		case 7: {
			String versionName;
			try
			{
				// getPackageManager() permet de récuperer des infos sur l'appli
				// (le nom du package, le numéro de version, etc.)
				PackageInfo info = manager.getPackageInfo( "com.zennetix.app", PackageManager.GET_CONFIGURATIONS );
				versionName = info.versionName;
			} catch ( NameNotFoundException e )
			{
				Log.e( "EABirds", "NameNotFoundException", e );
				versionName = "";
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.info_view, (ViewGroup) findViewById( R.id.ScrollViewInfo ) );

			TextView text = (TextView) layout.findViewById( R.id.viewInfo );
			// The installed versionName, or an empty string when the package lookup fails, follows
			// the info text.
			text.setText( getString( R.string.infoAppDialog ) + "Version: " + versionName );

			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setView( layout ).setCancelable( false ).setPositiveButton( getResources().getText( R.string.visiter ),
					new OpenWebsiteListener( this ) ).setNegativeButton( getResources().getText( R.string.close ),
					new CloseDialogListener( this ) );
			dialog = builder.create();
			break;
		}

		// Progress dialogs 2 and 3 are tracked through the flags set in onPrepareDialog, so that
		// showTaskResult can dismiss them.
		case 2:
			dialog = ProgressDialog.show( this, "", (String) getResources().getText( R.string.loadingRefresh ), true );
			dialog.setCancelable( true );
			break;
		case 4:
			// Dialog 4 is a horizontal bar with a fixed maximum of 541, and onPrepareDialog resets
			// it to 0 each time it is shown.
			dialog = new ProgressDialog( BaseActivity.this );
			((ProgressDialog) dialog).setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
			((AlertDialog) dialog).setMessage( getText( R.string.chargement_bdd ) );
			((ProgressDialog) dialog).setMax( 541 );
			break;
		// Dialog 5 offers the update that checkAppVersion found, opened through showUpdateResult.
		case 5: {
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setMessage( (String) getResources().getText( R.string.majVersionDialog ) ).setCancelable( false )
					.setPositiveButton( getResources().getText( R.string.oui ), new UpdateYesListener( this ) )
					.setNegativeButton( getResources().getText( R.string.non ), new DialogCancelListener( this ) );
			dialog = builder.create();
			break;
		}
		case 3:

			String text = "";
			SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences( this );
			// The checkboxuploadAction preference only changes the message, to one that names both
			// the upload and the refresh.
			if ( sPrefs.getBoolean( "checkboxuploadAction", false ) )
			{
				text = (String) getResources().getText( R.string.loadingUploadAndRefresh );
			} else text = (String) getResources().getText( R.string.loadingUpload );

			dialog = ProgressDialog.show( this, "", text, true );
			dialog.setCancelable( true );
			break;
		case 8:
			dialog = ProgressDialog.show( this, "", (String) getResources().getText( R.string.loadingVersion ), true );
			dialog.setCancelable( true );
			break;
		case 6: {
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.custom_dialog_logon, (ViewGroup) findViewById( R.id.dialogLogonRoot ) );

			// On créé les boutons pour la boîte de dialogue
			AlertDialog.Builder builder = new AlertDialog.Builder( BaseActivity.this );
			builder.setView( layout );
			builder.setPositiveButton( getResources().getText( R.string.modifier ), new DismissDialog6AndResetListener(
					this ) )
					.setNegativeButton( getResources().getText( R.string.annuler ), new DismissDialog6Listener( this ) )
					.setNeutralButton( getResources().getText( R.string.oublier ), new LogoutListener( this ) );
			dialog = builder.create();
			dialog.setTitle( getResources().getText( R.string.identite ) );
			break;
		}
		case 9: {
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.custom_dialog_import, (ViewGroup) findViewById( R.id.dialogImportRoot ) );

			// On créé les boutons pour la boîte de dialogue
			AlertDialog.Builder builder = new AlertDialog.Builder( BaseActivity.this );
			builder.setView( layout );
			// The positive button's listener receives this activity and the inflated import
			// layout.
			builder.setCancelable( true )
					.setPositiveButton( getResources().getText( R.string.importButton ),
							new FilterConfirmListener( this, layout ) )
					.setNegativeButton( getResources().getText( R.string.annuler ), new CancelDialogListener( this ) );
			dialog = builder.create();
			break;
		}
		case 10:
			dialog = ProgressDialog.show( this, "", getResources().getText( R.string.chargement_import ), true );
			break;
		case 11: {
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.custom_dialog_detail_level, (ViewGroup) findViewById( R.id.dialogDetailRoot ) );

			AlertDialog.Builder builder = new AlertDialog.Builder( BaseActivity.this );
			builder.setView( layout );

			// The title built here goes stale when another level is picked, so onPrepareDialog
			// sets it again on every display.
			builder.setCancelable( true ).setTitle( currentWorldName + " " + currentTitle )
					.setPositiveButton( getResources().getText( R.string.close ), new DismissDialog11Listener( this ) );

			dialog = builder.create();
			break;
		}
		case 12:

			dialog = ProgressDialog.show( this, "", (String) getResources().getText( R.string.loadingGold ), true );
			// Dialogs 10 and 12 cannot be cancelled; the other spinner dialogs can.
			dialog.setCancelable( false );
			break;
		case 13: {
			// Creation de l'intent permettant de recuperer la liste des
			// applications capable de partager une info texte
			Intent shareIntent = new Intent( android.content.Intent.ACTION_SEND, null );
			shareIntent.addCategory( Intent.CATEGORY_DEFAULT );
			shareIntent.setType( "text/plain" );

			// Recupere la liste des applis
			List<ResolveInfo> infos = manager.queryIntentActivities( shareIntent, 0 );
			// Apps that accept plain-text shares are listed, sorted by display name. Dialog 19
			// builds the same list but attaches a score-sharing listener.
			Collections.sort( infos, new ResolveInfo.DisplayNameComparator( manager ) );

			AppListAdapter adapter = new AppListAdapter( this, manager, infos );

			// Dialog
			AlertDialog.Builder builder = new AlertDialog.Builder( BaseActivity.this );
			builder.setAdapter( adapter, new ShareAppListener( this, adapter ) );
			builder.setTitle( R.string.shareTitle );
			builder.setCancelable( true );
			builder.setOnCancelListener( new DismissDialog13CancelListener( this ) );
			dialog = builder.create();

			break;
		}
		case 14:
			dialog = ProgressDialog.show( this, "", (String) getResources().getText( R.string.loadingChallenge ), true );
			dialog.setCancelable( true );
			break;
		case 15: {
			LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			View layout = inflater.inflate( R.layout.custom_dialog_detail_challenge,
					(ViewGroup) findViewById( R.id.dialogDetailRoot ) );

			AlertDialog.Builder builder = new AlertDialog.Builder( BaseActivity.this );
			builder.setView( layout );

			builder.setCancelable( true ).setTitle( currentWorldName + " " + currentTitle )
					.setPositiveButton( getResources().getText( R.string.close ), new DismissDialog15Listener( this ) );
			dialog = builder.create();
			break;
		}
		case 16:
			String texte = "";
			texte = (String) getResources().getText( R.string.loadingGoldenChallenge );
			// The golden challenge task's quick mode selects the second message; without a task,
			// the default text is used.
			dialog = ProgressDialog
					.show(
							this,
							"",
							goldenChallengeTask != null && goldenChallengeTask.getQuickMode() ? (String) getResources()
									.getText( R.string.loadingGoldenChallenge2 ) : texte, true );
			dialog.setCancelable( true );
			break;
		case 18:
			// Gestion de la dialog permettant de noter l'appli / partager
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			// showTaskResult opens this on the 10th and on every 50th upload. The negative button
			// leads to the share list, dialog 13.
			builder.setCancelable( true ).setTitle( getText( R.string.titleRateUs ) )
					.setMessage( getText( R.string.stringRateUs ) )
					.setPositiveButton( getText( R.string.buttonRateUs ), new RateUsListener( this ) )
					.setNegativeButton( getText( R.string.shareTitle ), new ShowDialog13Listener( this ) );
			dialog = builder.create();

			break;
		case 19: {
			// Creation de l'intent permettant de recuperer la liste des
			// applications capable de partager une info texte
			Intent shareIntent = new Intent( android.content.Intent.ACTION_SEND, null );
			shareIntent.addCategory( Intent.CATEGORY_DEFAULT );
			shareIntent.setType( "text/plain" );

			// Recupere la liste des applis
			List<ResolveInfo> infos = manager.queryIntentActivities( shareIntent, 0 );
			Collections.sort( infos, new ResolveInfo.DisplayNameComparator( manager ) );

			AppListAdapter adapter = new AppListAdapter( this, manager, infos );

			// Dialog
			builder = new AlertDialog.Builder( this );
			builder.setAdapter( adapter, new ShareScoreListener( this, adapter ) );
			builder.setTitle( R.string.shareTitle );
			builder.setCancelable( true );
			builder.setOnCancelListener( new DismissOnCancelListener( this ) );
			dialog = builder.create();
			break;
		}
		// showTaskResult opens dialog 199 when an upload answer carried a server error (code 23).
		case 199: {

			// Dialog
			AlertDialog.Builder builder2 = new AlertDialog.Builder( this );
			builder2.setCancelable( true ).setIcon( R.drawable.wip ).setTitle( getText( R.string.titleWip ) )
					.setMessage( getText( R.string.stringWip ) )
					.setPositiveButton( getText( R.string.close ), new DismissDialog199Listener( this ) );
			dialog = builder2.create();
		}
			break;
		default:
			// Unknown ids also leave the dialog field null.
			dialog = null;
			break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu ( Menu menu )
	{
		super.onCreateOptionsMenu( menu );

		// Chargé le menu des stats
		MenuInflater inflater = getMenuInflater();
		inflater.inflate( R.menu.main_menu, menu );
		this.menu = menu;
		return true;
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		tracker.b();
		tracker.d();
	}

	/**
	 * Permet de réagir sur le clic d'un bouton du menu
	 * 
	 * @param item
	 *            Le clic sur un bouton du menu
	 * @return True si l'action sur le bouton clique a ete traitée
	 */
	@Override
	public boolean onOptionsItemSelected ( MenuItem item )
	{
		boolean result = true;
		String login = "";

		if ( userSession != null && userSession.isActive() )
		{
			login = "?action=connect&login=" + userSession.getPlayerName() + "&password="
					+ userSession.getPassword() + "&cible=";
		}

		// On traite l'item choisi par son id
		switch (item.getItemId())
		{
		case R.id.challenge:
			tracker.a( "Clicks", "Menu", "challenge" );
			final Intent challenge = new Intent( this, ChallengeActivity.class );
			startActivity( challenge );
			break;
		case R.id.upload:
			// An upload needs an active session; otherwise dialog 0 offers to log on.
			if ( userSession != null && userSession.isActive() )
			{
				uploadTask = new ScoreReaderTask( this, this );
				uploadTask.execute( new Boolean[] {true} );
				tracker.a( "Clicks", "Menu", "uploadAll" );
			} else showDialog( 0 );
			break;

		case R.id.pref:
			tracker.a( "Clicks", "Menu", "preferenceOption" );
			final Intent pref = new Intent( this, MyPreferenceActivity.class );
			startActivity( pref );
			break;

		case R.id.goldenChallenge:
			tracker.a( "Clicks", "Menu", "goldenChallenge" );
			final Intent test = new Intent( this, GoldenChallengeActivity.class );
			startActivity( test );
			break;

		case R.id.share:
			tracker.a( "Clicks", "Menu", "share" );
			showDialog( 13 );
			break;
		case R.id.info:
			tracker.a( "Clicks", "Menu", "info" );
			showDialog( 7 );
			break;
		default:
			result = super.onOptionsItemSelected( item );
		}
		return result;
	}

	@Override
	protected void onPrepareDialog ( int id, Dialog dialog )
	{
		super.onPrepareDialog( id, dialog );
		switch (id)
		{
		case 2:
			// These flags tell showTaskResult that the matching progress dialog has been displayed
			// and must be dismissed.
			this.refreshDialogShown = true;
			break;
		case 3:
			this.uploadDialogShown = true;
			break;
		case 4:
			((ProgressDialog) dialog).setProgress( 0 );
			break;

		case 6: {
			// Reads the same userData preferences as onStart. The username appears only when
			// isRegister is true, and the last-sync text defaults to Jamais when no date was
			// stored.
			SharedPreferences userInfo = getSharedPreferences( "userData", MODE_PRIVATE );
			final TextView usernamePref = (TextView) dialog.findViewById( R.id.usernamePref );
			final boolean userIsRegister = userInfo.getBoolean( "isRegister", false );

			if ( userIsRegister )
			{
				usernamePref.setText( userInfo.getString( "username", "" ) );
			} else usernamePref.setText( "" );

			TextView lastSynch = (TextView) dialog.findViewById( R.id.lastSynchro );
			lastSynch.setText( userInfo.getString( "date", "Jamais" ) );
			break;
		}
		case 11: {
			// Title and values are set on every display, because the dialog built once in
			// onCreateDialog is reused for later levels.
			dialog.setTitle( currentWorldName + " " + currentTitle );
			TextView text = (TextView) dialog.findViewById( R.id.valueScoreStar );
			text.setText( String.valueOf( currentScore ) );
			text = (TextView) dialog.findViewById( R.id.value2star );
			text.setText( String.valueOf( currentSilver ) );
			text = (TextView) dialog.findViewById( R.id.value3star );
			text.setText( String.valueOf( currentGold ) );
			text = (TextView) dialog.findViewById( R.id.valueGoldScore );
			text.setText( String.valueOf( currentGoldScore ) );
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onRestoreInstanceState ( Bundle state )
	{
		// Missing int keys restore as -1, unlike currentScore's field default of 0, and missing
		// strings restore as null.
		currentTitle = state.getString( "currentTitle" );
		currentWorldName = state.getString( "currentWorldName" );

		currentGold = state.getInt( "currentGold", -1 );
		currentSilver = state.getInt( "currentSilver", -1 );
		currentScore = state.getInt( "currentScore", -1 );
		currentGoldScore = state.getInt( "currentGoldScore", -1 );
		super.onRestoreInstanceState( state );
	}

	@Override
	protected void onResume ()
	{

		super.onResume();
	}

	@Override
	public Object onRetainNonConfigurationInstance ()
	{
		// Checks the tasks in a fixed order and hands over only the first unfinished one, detached
		// first so that it holds no reference to the instance being destroyed. When none is
		// running, a plain Object is returned, so every type check in onCreate fails.
		if ( refreshTask != null && refreshTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			refreshTask.setActivity( null );
			return refreshTask;
		} else if ( uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			uploadTask.setListener( null );
			return uploadTask;
		} else if ( loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			loadTask.setActivity( null );
			return loadTask;
		} else if ( versionTask != null && versionTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			versionTask.setHost( null );
			return versionTask;
		} else if ( importTask != null && importTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			importTask.setActivity( null );
			return importTask;
		} else if ( challengeTask != null && challengeTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			challengeTask.setHost( null );
			return challengeTask;
		} else if ( goldenChallengeTask != null && goldenChallengeTask.getStatus() != AsyncTask.Status.FINISHED )
		{
			goldenChallengeTask.setActivity( null );
			return goldenChallengeTask;
		} else return new Object();
	}

	@Override
	protected void onSaveInstanceState ( Bundle state )
	{
		// These keys mirror onRestoreInstanceState and must stay in step with it.
		state.putString( "currentTitle", currentTitle );
		state.putString( "currentWorldName", currentWorldName );
		state.putInt( "currentGold", currentGold );
		state.putInt( "currentSilver", currentSilver );
		state.putInt( "currentScore", currentScore );
		state.putInt( "currentGoldScore", currentGoldScore );

		super.onSaveInstanceState( state );
	}

	/**
	 * Actions réalisees lorsque l'activité demarre.
	 */
	@Override
	protected void onStart ()
	{
		super.onStart();

		// Runs on every start, so changes made to the userData preferences while another activity
		// was in front are picked up on return.
		if ( userSession == null )
		{
			userSession = new PlayerInfo();

		}
		// Recuperation des infos utilisateur sauvegardees dans les preferences
		// partagees
		userPrefs = getSharedPreferences( "userData", MODE_PRIVATE );
		// A missing isRegister key only marks the session inactive; the name and password are not
		// touched here.
		if ( !userPrefs.contains( "isRegister" ) )
		{
			// Si les preferences partagees ne contiennent pas l'entree
			// "isRegister" alors on desactive la session utilisateur
			userSession.setActive( false );
		} else
		{
			userSession.setActive( userPrefs.getBoolean( "isRegister", false ) );
			if ( userSession.isActive() )
			{
				// Credentials are reloaded only when both keys exist; otherwise userSession keeps
				// what it already held.
				if ( userPrefs.contains( "username" ) && userPrefs.contains( "password" ) )
				{
					userSession.setPassword( userPrefs.getString( "password", "" ) );
					userSession.setPlayerName( userPrefs.getString( "username", "" ) );
				}
			}
		}
	}
}
