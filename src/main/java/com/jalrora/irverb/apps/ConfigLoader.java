/*
 * Turns JSON config text into an ImageCache. loadConfig uses the given text, or the bundled raw
 * resource when that text is empty or offline is requested. It then fills the cache with a version
 * number, a map of Word objects keyed by "id_app", and a VerbStore built from the "ads" array.
 * Parsing the app list also starts icon loads through DataManager for icons not yet cached. One
 * shared instance is used, and init must run first, because readRawConfig reads through the stored
 * Context and parseApps uses the offline flag taken there.
 */
package com.jalrora.irverb.apps;

import android.content.Context;

import com.jalrora.irverb.R;
import com.jalrora.irverb.d.XorCipher;
import com.jalrora.irverb.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads, puts in cache and parses apps config.
 */
public class ConfigLoader {

	/**
	 * Null until init; readRawConfig dereferences it, so loading the bundled config before init
	 * throws a NullPointerException.
	 */
	private Context context = null;
	/**
	 * Taken from AppUtils.isOfflineMode once, in init, and not refreshed; it is separate from the
	 * offline argument of loadConfig.
	 */
	private boolean offlineMode = false;

	ConfigLoader() {
	}

	public static ConfigLoader getInstance() {
		return ConfigLoaderHolder.INSTANCE;
	}

	public void init(Context context) {
		if (context == null)
			throw new NullPointerException();
		this.context = context;
		this.offlineMode = AppUtils.isOfflineMode(this.context);
	}

	/**
	 * configText holds the JSON config text itself, which goes straight into JSONObject. If it is
	 * null, empty or offline is set, the bundled raw config is used instead.
	 * The cache is created when null. It is filled only when the config has "ver_file". On a JSON
	 * error it is returned as it was, or partly filled.
	 */
	public ImageCache loadConfig(String configText, boolean offline, ImageCache cache) {
		if (cache == null)
			cache = new ImageCache();
		// The offline argument only picks the bundled text; whether market URLs are rebuilt
		// depends on offlineMode.
		if (configText == null || configText.length() == 0 || offline)
			configText = readRawConfig();

		if (configText != null) {
			try {
				JSONObject config = new JSONObject(configText);
				// parseApps and parseAds catch their own errors, so the catch below is reached
				// only by text that is not a JSON object or by a "ver_file" that is not an
				// integer; in both cases nothing is set on the cache.
				if (config.has("ver_file")) {
					cache.setConfigVersion(config.getInt("ver_file"));
					cache.setAppsByPackage(parseApps(config));
					cache.setVerbStore(parseAds(config));
				}
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}

		return cache;
	}

	/**
	 * Maps each entry's "id_app" to a Word. An entry without "id_app" goes in under the null key,
	 * and a repeated id replaces the earlier Word. A JSON error stops the loop, but entries
	 * already put are kept and still get icon loading.
	 */
	private HashMap parseApps(JSONObject output) {

		HashMap entries = new HashMap();
		try {
			if (!output.has("app"))
				return entries;

			JSONArray apps = output.getJSONArray("app");
			for (int x = 0; x < apps.length(); x++) {
				JSONObject entry = apps.getJSONObject(x);
				if (entry == null)
					break;

				Word word = new Word();

				String key = null;
				if (entry.has("id_app")) {
					key = entry.getString("id_app");
					word.setPackageName(key);
				}
				if (entry.has("url_app")) {
					// When offline with a known package, "url_app" is ignored and the URL is the
					// AppUtils prefix plus the package name; without "id_app" the "url_app" value
					// is used.
					if (this.offlineMode && word.getPackageName() != null
							&& word.getPackageName().length() != 0) {
						word.setMarketUrl(AppUtils.getAppUrlPrefix() + word.getPackageName());
					} else {
						word.setMarketUrl(entry.getString("url_app"));
					}

				}
				if (entry.has("versionDate")) {
					word.setNote(entry.getString("versionDate"));
				}
				if (entry.has("url_icon"))
					word.setIconUrl(entry.getString("url_icon"));
				if (entry.has("versionCode")) { // version code as rank
					word.setRank(entry.getInt("versionCode"));
				}
				if (entry.has("versionName")) { // version name as category
					word.setCategory(entry.getString("versionName"));
				}

				if (entry.has("name")) {
					JSONArray names = entry.getJSONArray("name");
					// If several objects carry the same language key, the last one wins; the same
					// holds for "desc" and for "bundle_data_string" in "options".
					for (int y = 0; y < names.length(); y++) {
						JSONObject name = names.getJSONObject(y);
						if (name.has("eng")) {
							word.setTitleEng(name.getString("eng"));
						}
						if (name.has("rus")) {
							word.setTitleRus(name.getString("rus"));
						}
					}
				}
				if (entry.has("desc")) {
					JSONArray descs = entry.getJSONArray("desc");
					for (int z = 0; z < descs.length(); z++) {
						JSONObject desc = descs.getJSONObject(z);
						if (desc.has("eng")) {
							word.setDescriptionEng(desc.getString("eng"));
						}
						if (desc.has("rus")) {
							word.setDescriptionRus(desc.getString("rus"));
						}
					}
				}

				if (entry.has("options")) {
					JSONArray opts = entry.getJSONArray("options");
					for (int z = 0; z < opts.length(); z++) {
						JSONObject option = opts.getJSONObject(z);
						if (option.has("bundle_data_string")) {
							word.setBundleData(option.getString("bundle_data_string"));
						}
					}
				}

				if (entry.has("agreementUrl")) {
					word.setSortKey(entry.getString("agreementUrl"));
				}
				if (entry.has("feedbackUrl")) {
					word.setTag(entry.getString("feedbackUrl"));
				}

				entries.put(key, word);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (entries == null || entries.size() == 0)
			return entries;

		// Collects only icon URLs whose hashCode is not yet in the shared image cache and sends
		// them in one loadIcons call; nothing is sent when all are cached.
		ArrayList iconUrls = new ArrayList(entries.size());
		for (Iterator iterator = entries.entrySet().iterator(); iterator
				.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			// Entries without a market URL or an icon URL get no icon loading.
			if (((Word) entry.getValue()).getMarketUrl() == null || ((Word) entry.getValue()).getMarketUrl().length() == 0
					|| ((Word) entry.getValue()).getIconUrl() == null)
				continue;
			if (!DataManager
					.getInstance()
					.getImageCache()
					.hasBitmap(
							((Word) entry.getValue()).getIconUrl().hashCode()))
				iconUrls.add(((Word) entry.getValue()).getIconUrl());

		}
		if (iconUrls.size() > 0) {
			String[] arr = new String[iconUrls.size()];
			iconUrls.toArray(arr);
			DataManager.getInstance().loadIcons(arr);
		}
		return entries;
	}

	/**
	 * Returns null when there is no "ads" key or the array is empty. Otherwise the store is made
	 * on the first ad, with load() run once before the first addVerb, and loadMissingImages runs
	 * even if an error stopped the loop part way.
	 */
	private VerbStore parseAds(JSONObject output) {

		VerbStore verbStore = null;

		try {
			if (!output.has("ads"))
				return verbStore;
			JSONArray ads = output.getJSONArray("ads");

			for (int x = 0; x < ads.length(); x++) {
				JSONObject entry = ads.getJSONObject(x);
				if (entry == null)
					break;

				Verb verb = new Verb();

				// Each present key goes to the setter shown, e.g. "url_click" to setInfinitive and
				// "title" to setPastParticiple; a missing key leaves that setter uncalled.
				if (entry.has("id"))
					verb.setVerbId(entry.getInt("id"));

				if (entry.has("package")) {
					JSONArray packages = entry.getJSONArray("package");
					for (int z = 0; z < packages.length(); z++) {
						JSONObject packageEntry = packages.getJSONObject(z);
						if (packageEntry.has("name"))
							verb.addTag(packageEntry.getString("name"));
					}
				}
				if (entry.has("click"))
					verb.setTargetCount(entry.getInt("click"));
				if (entry.has("url_click"))
					verb.setInfinitive(entry.getString("url_click"));
				if (entry.has("url_icon"))
					verb.setPastSimple(entry.getString("url_icon"));
				if (entry.has("title"))
					verb.setPastParticiple(entry.getString("title"));
				if (entry.has("text"))
					verb.setTranslation(entry.getString("text"));
				if (entry.has("url_app"))
					verb.setExample(entry.getString("url_app"));

				if (verbStore == null) {
					verbStore = new VerbStore();
					verbStore.load();
				}
				verbStore.addVerb(verb);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (verbStore != null)
			verbStore.loadMissingImages();
		return verbStore;
	}

	/**
	 * Copies the whole raw resource into a string and returns it after XorCipher decrypt; on an
	 * IOException the text copied so far is still decrypted and returned, and the stream is closed
	 * either way.
	 */
	String readRawConfig() {
		InputStream in = context.getResources().openRawResource(
				R.raw.ofthdsd);
		StringWriter writer = new StringWriter();
		try {
			org.apache.commons.io.IOUtils.copy(in, writer);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			org.apache.commons.io.IOUtils.closeQuietly(in);
		}
		return XorCipher.getInstance().decrypt(writer.toString());
	}

}
