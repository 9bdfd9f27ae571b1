/*
 * Serves read-only fund lookups from the local FundDao to Android search and to the app.
 * URI_MATCHER sorts each incoming URI into one of four cases: a list search, a single fund by
 * code, a search-suggestion query or a shortcut refresh. query then dispatches to a helper that
 * picks a fixed column set for that case. insert, update and delete always throw
 * UnsupportedOperationException.
 */
package com.talvenix.mobile.fund;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.talvenix.mobile.loader.FundDao;

public class FundProvider extends ContentProvider {
	
	String tag = FundProvider.class.getSimpleName();
	
	public static String AUTHORITY = "com.talvenix.mobile.fund.FundProvider";
	
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/fund");
	
	private FundDao dbHelper;
	
	private static final int SEARCHABLE = 0;
	private static final int FUND = 1;
	private static final int SUGGEST = 2;
	private static final int SHORTCUT_REFRESH = 3;
	
	/**
	 * Built once when the class loads and shared by getType and query.
	 */
	private static final UriMatcher URI_MATCHER = buildUrlMatcher();
	
	private static UriMatcher buildUrlMatcher() {
		UriMatcher urlMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		
		urlMatcher.addURI(AUTHORITY, "fund", SEARCHABLE);
		// "#" matches only a numeric last segment. A path fund/123 yields FUND with code "123",
		// while fund/abc matches nothing and query throws.
		urlMatcher.addURI(AUTHORITY, "fund/#", FUND);
		urlMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SUGGEST);
		// Suggestion and shortcut paths are registered with and without a trailing segment, so
		// both forms reach the same case.
		urlMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SUGGEST);
		urlMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, SHORTCUT_REFRESH);
		urlMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", SHORTCUT_REFRESH);
		
		return urlMatcher;
	}
	
	/**
	 * The last path segment is taken as the fund code. Code and name come back under the
	 * suggestion text column keys, which is how FundActivity reads them.
	 */
	private Cursor queryFundByUri(Uri uri) {
		String code = uri.getLastPathSegment();
		String[] columns = new String[] {
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				"fundType",
				"zlType"
		};
		return dbHelper.queryByCode(code, columns);
	}
	
	/**
	 * Feeds search suggestions and lowercases the query first. It adds _ID, which suggestion
	 * cursors need, and SUGGEST_COLUMN_INTENT_DATA_ID, so the chosen row's id is carried in the
	 * launched intent's data.
	 */
	private Cursor searchFunds(String query) {
		query = query.toLowerCase();
		String[] columns = new String[] {
				BaseColumns._ID,
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				"fundType",
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
		};
		return dbHelper.searchByName(query, columns);
	}
	
	/**
	 * A shortcut refresh re-reads one fund by the code in the last segment and includes a shortcut
	 * id column.
	 */
	private Cursor queryShortcutByUri(Uri uri) {
		String code = uri.getLastPathSegment();
		String[] columns = new String[] {
				BaseColumns._ID,
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
				SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID
		};
		return dbHelper.queryByCode(code, columns);
	}
	
	/**
	 * Runs the same lowercase name search as the suggestions, but returns fundType and zlType
	 * instead of the intent data id.
	 */
	private Cursor searchFundsByName(String name) {
		name = name.toLowerCase();
		String[] columns = new String[] {
				BaseColumns._ID,
				SearchManager.SUGGEST_COLUMN_TEXT_2,
				SearchManager.SUGGEST_COLUMN_TEXT_1,
				"fundType",
				"zlType"
		};
		return dbHelper.searchByName(name, columns);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public String getType(Uri uri) {
		String type = null;
		// dir types cover multi-row results and item types cover single rows; an unmatched URI
		// throws.
		switch(URI_MATCHER.match(uri)) {
		case SEARCHABLE:
			type = "vnd.android.cursor.dir/vnd.talvenix.mobile.fund";
			break;
		case FUND:
			type = "vnd.android.cursor.item/vnd.talvenix.mobile.fund";
			break;
		case SUGGEST:
			type = "vnd.android.cursor.dir/vnd.android.search.suggest";
			break;
		case SHORTCUT_REFRESH:
			type = "vnd.android.cursor.item/vnd.android.search.suggest";
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}
		return type;
	}
	
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean onCreate() {
		// Returning true marks the provider as loaded; the DAO is created here because the context
		// is available once onCreate runs.
		dbHelper = new FundDao(getContext());
		return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor data = null;
		// projection, selection and sortOrder are not consulted; each case fixes its own columns.
		// SEARCHABLE and SUGGEST read only selectionArgs[0] and throw when selectionArgs is null.
		switch (URI_MATCHER.match(uri)) {
		case SEARCHABLE:
			if (selectionArgs == null) {
				throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
			}
			data = searchFundsByName(selectionArgs[0]);
			break;
		case FUND:
			data = queryFundByUri(uri);
			break;
		case SUGGEST:
			if (selectionArgs == null) {
				throw new IllegalArgumentException("selectionArgs must be provided for the Uri: " + uri);
			}
			data = searchFunds(selectionArgs[0]);
			break;
		case SHORTCUT_REFRESH:
			data = queryShortcutByUri(uri);
			break;
		default:
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}
		return data;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
	
}
