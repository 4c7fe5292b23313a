/*
 * Represents one golden-challenge result row and also serves as a Comparator that orders such rows
 * by score, highest first. Its debut and fin strings bound a time window, and isCurrent checks
 * whether now falls inside it, using formatDate to shift each bound from GMT+2 into the device
 * zone. formatDate and isCurrent share one SimpleDateFormat per entry, whose time zone formatDate
 * changes on each call.
 */
package com.zennetix.app.model;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public final class GoldenEntry implements Comparator {
	
	
	/**
	 * With the no-argument constructor the numeric fields stay at -1 and the strings at "".
	 */
	private int rank=-1;
	private String userName="";
	private int score=-1;
	private int birds=-1;
	private String levelName="";
	private String world="";
	private String debut="";
	private String fin="";
	private String realName="";
	private int idApp=-1;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public GoldenEntry() {
		super();
	}
	
	public GoldenEntry(String levelName, String world, String debut,
			String fin, int rank, String userName, int score, int birds, String realName, int idApp) {
		super();
		this.levelName = levelName;
		this.world = world;
		this.debut = debut;
		this.fin = fin;
		this.rank = rank;
		this.userName = userName;
		this.score = score;
		this.birds = birds;
		this.realName=realName;
		this.idApp=idApp;
	}
	
	// Converts a GMT+2 timestamp into the device's default time zone.
	private String formatDate(String date)
	{
		
		// On a parse failure the error is logged and the input comes back unchanged.
		String formatedDate=date;
		try
		{
			TimeZone timeZone = TimeZone.getTimeZone("GMT+2");
			dateFormat.setTimeZone(timeZone);
			Date userDate = dateFormat.parse(date);
			timeZone = TimeZone.getDefault();
			dateFormat.setTimeZone(timeZone);
			formatedDate = dateFormat.format(userDate);
		}
		catch (ParseException e) {
			Log.e("EABirds","Error when parsing date", e);
		}
		return formatedDate;
	}
	
	public final String getRealName() {
		return realName;
	}

	public final int getRank() {
		return rank;
	}

	public final String getUserName() {
		return userName;
	}

	public final int getScore() {
		return score;
	}

	public final int getBirds() {
		return birds;
	}

	public final String getLevelName() {
		return levelName;
	}

	public final String getWorld() {
		return world;
	}

	public final String getDebut() {
		return debut;
	}

	public final String getFin() {
		return fin;
	}

	public final Boolean isCurrent() {
		Boolean current=false;
		String debutDate=formatDate(debut);
		String finDate=formatDate(fin);
        Date nowDate=new Date();
        // After formatDate succeeds, dateFormat is left in the default zone, so parsing the
        // converted strings yields the original instants. Both bounds are exclusive, and any bound
        // that fails to parse makes the result false.
        try {
			if(dateFormat.parse(debutDate).before(nowDate) && dateFormat.parse(finDate).after(nowDate))
				current=true;
		} catch (ParseException e) {
			Log.e("EABirds","Error when parsing date in isCurrent", e);
		}
		
		return current;
	}

	public final int getIdApp() {
		return idApp;
	}

	
	/**
	 * Scores 500 and 300 return -1, putting 500 first; equal scores return 0. Arguments that are
	 * not GoldenEntry throw ClassCastException.
	 */
	public final int compare(Object arg0, Object arg1) {
		GoldenEntry u0 = (GoldenEntry) arg0;
        GoldenEntry u1 = (GoldenEntry) arg1;

        if(u0.score > u1.score)
        {
        	return -1;
        }
        else if (u0.score < u1.score)
        	return 1;
        
        return 0;
	}

	public final String toString()
	{	
		return "levelName:"+levelName+" world:"+world+"  debut:"+debut+"  fin:"+fin+" rank:"+rank+"  userName:"+userName+"  score:"+score+"  birds:"+birds;
	}
}
