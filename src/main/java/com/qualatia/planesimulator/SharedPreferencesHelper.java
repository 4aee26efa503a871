/*
 * Wraps one private SharedPreferences file, named at construction, with typed get and put calls
 * for strings, ints and longs. Each put gets a fresh editor and commits synchronously; each get
 * returns defValue when the key is absent.
 */
package com.qualatia.planesimulator;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

	Context mContext;
	SharedPreferences mSp;
	SharedPreferences.Editor mEditor;
	
	public SharedPreferencesHelper(Context context,String name){
		mContext = context;
		mSp = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		mEditor = mSp.edit();
	}
	
	
	public void putValue(String key,String value){
		mEditor = mSp.edit();
		mEditor.putString(key, value);
		mEditor.commit();
	}
	
	public String getValue(String key,String defValue){
		return mSp.getString(key, defValue);
	}
	
	public void putInt(String key,int value){
		mEditor = mSp.edit();
		mEditor.putInt(key, value);
		mEditor.commit();
	}
	
	/**
	 * Throws ClassCastException if the key holds a non-int value, such as one stored with
	 * putValue.
	 */
	public int getInt(String key,int defValue){
		return mSp.getInt(key, defValue);
	}
	
	public void putLong(String key,long value){
		mEditor = mSp.edit();
		mEditor.putLong(key, value);
		mEditor.commit();
	}
	
	public long getLong(String key,long defValue){
		return mSp.getLong(key, defValue);
	}

}
