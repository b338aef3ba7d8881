/*
 * Provides city, province and district lookups backed by a SQLite city table plus the asset file
 * region.txt. On its first construction, the singleton creates the city table and fills it from
 * city.txt inside one transaction, but only when the table is empty. City queries go to the table
 * and are mapped row by row through cursorToCity. Province and district lists are rebuilt on every
 * call by rescanning region.txt for rows with a given parent code, 0 for provinces and a city code
 * for districts.
 */
package com.talrotec.mall.logic.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.talrotec.mall.model.AreaModel;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.model.ProvinceModel;
import com.talrotec.mall.util.CityPYComparator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市信息表。表为空时从 assets/city.txt 导入，每行：城市编码,名称,拼音,首字母,级别,省份编码
 */
public class CityInfoDbHelper {

	/**
	 * Shared SQLite helper that supplies the database for every query here.
	 */
	private SQLiteDbHelper dbHelper;
	private Context context;

	/**
	 * Lazily created singleton without synchronization; the context passed on the first call is
	 * the one kept.
	 */
	private static CityInfoDbHelper instance;

	private static final String TABLE_NAME = "city";
	private static final String COLUMN_CITY_ID = "city_id";
	private static final String COLUMN_CITY_NAME = "city_name";
	private static final String COLUMN_PIN_YIN = "pin_yin";
	private static final String COLUMN_FIRST_CHAR = "first_char";
	private static final String COLUMN_LEVEL = "level";
	private static final String COLUMN_PROVINCE_ID = "province_id";

	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME +
			" ("+COLUMN_CITY_ID+" INTEGER PRIMARY KEY, "+
			COLUMN_CITY_NAME+" TEXT, "+
			COLUMN_PIN_YIN+" TEXT, "+
			COLUMN_FIRST_CHAR+" TEXT, "+
			COLUMN_LEVEL+" INTEGER, "+
			COLUMN_PROVINCE_ID+" INTEGER"+
			");";

	private CityInfoDbHelper(Context context) {
		dbHelper = SQLiteDbHelper.getInstance(context);
		this.context = context;
		// The import runs inside the constructor, so the first getInstance call does the file
		// reading and inserts on the calling thread.
		importCities();
	}

	public static CityInfoDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CityInfoDbHelper(context);
		}
		return instance;
	}

	private void importCities() {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		db.execSQL(CREATE_TABLE);
		// A non-empty table is taken as already imported, so city.txt is loaded at most once per
		// database.
		if (DatabaseUtils.queryNumEntries(db, TABLE_NAME) > 0) {
			return;
		}
		BufferedReader reader = null;
		// All inserts share one transaction, which makes the import both faster and
		// all-or-nothing.
		db.beginTransaction();
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("city.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line needs six comma-separated fields with numeric values in fields 0, 4
				// and 5. A short line or a non-number throws, and the catch below then skips
				// setTransactionSuccessful.
				String[] fields = line.trim().split(",");
				ContentValues values = new ContentValues();
				values.put(COLUMN_CITY_ID, Integer.parseInt(fields[0]));
				values.put(COLUMN_CITY_NAME, fields[1]);
				values.put(COLUMN_PIN_YIN, fields[2]);
				values.put(COLUMN_FIRST_CHAR, fields[3]);
				values.put(COLUMN_LEVEL, Integer.parseInt(fields[4]));
				values.put(COLUMN_PROVINCE_ID, Integer.parseInt(fields[5]));
				db.insert(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Without the success mark, endTransaction rolls back every insert, so a bad line
			// leaves the table empty and the import is attempted again the next time the helper is
			// constructed.
			db.endTransaction();
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Columns are looked up by name, so the column order in CREATE_TABLE does not matter here.
	 */
	private CityModel cursorToCity(Cursor res) {
		CityModel city = new CityModel();
		city.setCityId(res.getInt(res.getColumnIndex(COLUMN_CITY_ID)));
		city.setCityName(res.getString(res.getColumnIndex(COLUMN_CITY_NAME)));
		city.setPinYin(res.getString(res.getColumnIndex(COLUMN_PIN_YIN)));
		city.setFirstChar(res.getString(res.getColumnIndex(COLUMN_FIRST_CHAR)));
		city.setLevel(res.getInt(res.getColumnIndex(COLUMN_LEVEL)));
		city.setProvinceId(res.getInt(res.getColumnIndex(COLUMN_PROVINCE_ID)));
		return city;
	}

	private void closeCursor(Cursor res) {
		if (res != null)
			res.close();
	}

	/**
	 * 按首字母、拼音排序的全部城市
	 */
	public List<CityModel> getAllCity() {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		List<CityModel> cities = new ArrayList<CityModel>();
		Cursor res = null;
		try {
			// SQL returns the rows by pin_yin; the comparator below then sets the final order, and
			// because Collections.sort is stable, rows it treats as equal keep their pin_yin
			// order.
			res = db.query(TABLE_NAME, null, null, null, null, null, COLUMN_PIN_YIN);
			while (res.moveToNext()) {
				cities.add(cursorToCity(res));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		Collections.sort(cities, new CityPYComparator());
		return cities;
	}

	/**
	 * 按六位城市编码查找，如 "320100"，找不到返回 null
	 */
	public CityModel getCity(String code) {
		return queryCity(COLUMN_CITY_ID + "=?", code);
	}

	/**
	 * 按城市名称查找，如 "南京市"，找不到返回 null
	 */
	public CityModel getCityByName(String name) {
		return queryCity(COLUMN_CITY_NAME + "=?", name);
	}

	/**
	 * Only the first matching row is used; null is returned when nothing matches or the query
	 * fails.
	 */
	private CityModel queryCity(String selection, String arg) {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		CityModel city = null;
		Cursor res = null;
		try {
			res = db.query(TABLE_NAME, null, selection, new String[]{arg}, null, null, null);
			if (res.moveToNext()) {
				city = cursorToCity(res);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		return city;
	}

	/**
	 * 省份列表（assets/region.txt 中上级编码为 0 的行）
	 */
	public List<ProvinceModel> getAllProvince() {
		List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
		for (String[] fields : readRegions(0)) {
			ProvinceModel province = new ProvinceModel();
			// A non-numeric code throws NumberFormatException out of this method, because only
			// readRegions catches exceptions.
			province.setProvinceId(Integer.parseInt(fields[0]));
			province.setProvinceName(fields[1]);
			provinces.add(province);
		}
		return provinces;
	}

	/**
	 * 某省份的城市，按城市编码排序
	 */
	public List<CityModel> getCities(int provinceId) {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		List<CityModel> cities = new ArrayList<CityModel>();
		Cursor res = null;
		try {
			// The province id is bound as a string argument, and the rows come back ordered by
			// city_id.
			res = db.query(TABLE_NAME, null, COLUMN_PROVINCE_ID + "=?", new String[]{String.valueOf(provinceId)},
					null, null, COLUMN_CITY_ID);
			while (res.moveToNext()) {
				cities.add(cursorToCity(res));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(res);
		}
		return cities;
	}

	/**
	 * 某城市的区县（assets/region.txt 中上级编码为该城市编码的行）
	 */
	public List<AreaModel> getAreas(int cityId) {
		List<AreaModel> areas = new ArrayList<AreaModel>();
		// Passing 0 would return the provinces, since they are the rows with parent code 0.
		for (String[] fields : readRegions(cityId)) {
			AreaModel area = new AreaModel();
			area.setAreaId(Integer.parseInt(fields[0]));
			area.setAreaName(fields[1]);
			areas.add(area);
		}
		return areas;
	}

	/**
	 * assets/region.txt 每行：编码,名称,上级编码
	 */
	private List<String[]> readRegions(int parentId) {
		List<String[]> regions = new ArrayList<String[]>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("region.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.trim().split(",");
				// Lines without exactly three fields are skipped before parseInt runs, so blank
				// lines are ignored.
				if (fields.length == 3 && Integer.parseInt(fields[2]) == parentId) {
					regions.add(fields);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return regions;
	}
}
