/*
 * Abstract base fragment that builds its view once, restores its hidden state after recreation,
 * reports page start and end to analytics, and routes GET and POST requests through NetWork to two
 * abstract callbacks. A subclass supplies loadRootView and initUI for the view,
 * doNetworkInitRequest for the first load, and onRequestSucceed and onRequestError for results,
 * which are matched by the integer request code sent as the network tag. When caching is asked
 * for, a stored response from the Cache table is delivered at once, then the live response is
 * delivered too and written back, so onRequestSucceed can run twice for one request.
 */
package app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import been.greendao.Cache;
import been.greendao.CacheDao;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.network.NetWork;

import java.util.List;
import java.util.Map;

import volley.JsonParser;
import volley.Response;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Key under which onSaveInstanceState stores isHidden() and onCreate reads it back.
	 */
	private static final String STATE_SAVE_IS_HIDDEN = "STATE";
	/**
	 * True until the first onActivityCreated, so doNetworkInitRequest runs at most once per
	 * fragment instance even if onActivityCreated is called again.
	 */
	protected boolean isCreating = true;
	/**
	 * Built on the first onCreateView and returned again on later calls.
	 */
	protected View rootView = null;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Reusing the stored view means initUI runs only once per instance, so state set up there
		// survives view rebuilds.
		if (rootView == null) {
			rootView = loadRootView(inflater, container);
			initUI(rootView);
		}
		return rootView;
	}

	protected abstract View loadRootView(LayoutInflater inflater,
			ViewGroup container);

	protected abstract void initUI(View rootView);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on recreation: the saved hidden flag is applied again in a transaction, so a
		// fragment that was hidden before comes back hidden.
		if (savedInstanceState != null) {
			boolean isSupportHidden = savedInstanceState
					.getBoolean(STATE_SAVE_IS_HIDDEN);

			FragmentTransaction ft = getFragmentManager()
					.beginTransaction();
			if (isSupportHidden) {
				ft.hide(this);
			} else {
				ft.show(this);
			}
			ft.commit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clearing the flag afterwards makes later calls skip the initial request.
		if (isCreating) {
			doNetworkInitRequest();
		}
		isCreating = false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name is the runtime class's simple name, so each subclass is reported as its
		// own page.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	public abstract void doNetworkInitRequest();

	/**
	 * Non-cached form; delegates with isCache false.
	 */
	protected void doGetRequest(final int requestCode, final String url,
			final Class<? extends JsonParser<?>> jsonParserClazz,
			final Object... objs) {
		doGetRequest(requestCode, url, false, jsonParserClazz, objs);
	}

	protected void doGetRequest(final int requestCode, final String url,
			final boolean isCache,
			final Class<? extends JsonParser<?>> jsonParserClazz,
			final Object... objs) {
		// Stored JSON is wrapped in a Response with message "success" and code 0 and handed to
		// onRequestSucceed synchronously, before the network call is even made.
		if (isCache) {
			String json = loadCache("GET", url, null);
			if (json != null) {
				Response response = new Response(json, "success", 0);
				onRequestSucceed(requestCode, response, objs);
			}
		}

		// The request code travels as a string tag and is parsed back in the callbacks; objs is
		// captured so each result reaches the subclass with the caller's extra arguments.
		NetWork.Companion.doGet(null, String.valueOf(requestCode), url, new NetWork.NetWorkListener() {
			@Override
			public void netSuccess(String tag, Response data, Object ... extras) {
				// Results that arrive after the host activity is gone or finishing are dropped,
				// and in that case the cache is not refreshed either.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				onRequestSucceed(Integer.parseInt(tag), data, objs);

				if (isCache) {
					// The cache row is keyed by method, url and this class's simple name.
					saveCache("GET", url, null, data.getData().toString());
				}
			}

			@Override
			public void netError(String tag, String error, Object ... extras) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				// Every failure is reported with error code 500, whatever its cause.
				onRequestError(Integer.parseInt(tag), 500, error, objs);
			}
		}, jsonParserClazz, objs);
	}

	protected void doPostRequest(final int requestCode, final String url,
										 final Map<String, String> params,
										 final Class<? extends JsonParser<?>> jsonParserClazz,
										 final Object... objs){
		doPostRequest(requestCode,url,params,false,jsonParserClazz,objs);
	};

	protected void doPostRequest(final int requestCode, final String url,
								 final Map<String, String> params, final boolean isCache,
								 final Class<? extends JsonParser<?>> jsonParserClazz,
								 final Object... objs) {

		if (isCache) {
			// The cache key includes params.toString(), so params must not be null when isCache is
			// true, and the key follows the map's iteration order.
			String json = loadCache("POST", url, params.toString());
			if (json != null) {
				Response response = new Response(json, "success", 0);
				onRequestSucceed(requestCode, response, objs);
			}
		}

		NetWork.Companion.doPost(null, String.valueOf(requestCode), url, params, new NetWork.NetWorkListener() {
			@Override
			public void netSuccess(String tag, Response data, Object ... extras) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				onRequestSucceed(Integer.parseInt(tag), data, objs);

				if (isCache) {
					saveCache("POST", url, params.toString(), data.getData().toString());
				}
			}

			@Override
			public void netError(String tag, String error, Object ... extras) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				onRequestError(Integer.parseInt(tag), 500, error, objs);
			}
		}, jsonParserClazz, objs);

	}

	protected abstract void onRequestSucceed(int requestCode, Response data,
			Object[] objs);

	protected abstract void onRequestError(int requestCode, int errorCode,
			String errorMsg, Object[] objs);

	/**
	 * Finds rows matching url, this class's simple name and method, plus the parameter string for
	 * POST. A POST with an empty parameter string runs no query and returns null. Exactly one
	 * match returns its JSON; no match returns null.
	 */
	private String loadCache(String method, String url, String para) {
		String json = null;
		List<Cache> result = null;
		CacheDao cacheDao = App.getInstance().getDaoSession().getCacheDao();
		if ("GET".equals(method)) {
			result = cacheDao.queryBuilder()
					.where(CacheDao.Properties.Url.eq(url),
							CacheDao.Properties.Holder.eq(this.getClass().getSimpleName()),
							CacheDao.Properties.NetMethod.eq("GET")).build().list();
		} else if ("POST".equals(method) && !TextUtils.isEmpty(para)) {
			result = cacheDao.queryBuilder()
					.where(CacheDao.Properties.Url.eq(url),
							CacheDao.Properties.Holder.eq(this.getClass().getSimpleName()),
							CacheDao.Properties.NetMethod.eq("POST"),
							CacheDao.Properties.Parameter.eq(para)).build().list();
		}
		if (result != null) {
			// Several matches are all deleted and null is returned, so the next saveCache inserts
			// one fresh row.
			if (result.size() > 1) {
				for (Cache cache : result) {
					cacheDao.delete(cache);
				}
			} else if (result.size() == 1) {
				Cache cache = result.get(0);
				json = cache.getJson();
				return json;
			}
		}

		return null;
	}

	/**
	 * Uses the same lookup as loadCache. A single match is updated in place, its version going up
	 * by one (for example 3 to 4). No match, duplicates (deleted here first), or a POST with null
	 * parameters leads to inserting a new row.
	 */
	private void saveCache(String method, String url, String para, String json) {
		CacheDao cacheDao = App.getInstance().getDaoSession().getCacheDao();
		List<Cache> result = null;
		if ("GET".equals(method)) {
			result = cacheDao.queryBuilder()
					.where(CacheDao.Properties.Url.eq(url),
							CacheDao.Properties.Holder.eq(this.getClass().getSimpleName()), CacheDao.Properties.NetMethod.eq(method))
					.build().list();
		} else if ("POST".equals(method) && para != null) {
			result = cacheDao.queryBuilder()
					.where(CacheDao.Properties.Url.eq(url),
							CacheDao.Properties.Holder.eq(this.getClass().getSimpleName()),
							CacheDao.Properties.NetMethod.eq(method),
							CacheDao.Properties.Parameter.eq(para))
					.build().list();
		}
		if (result != null) {
			if (result.size() > 1) {
				for (Cache cache : result) {
					cacheDao.delete(cache);
				}
			} else if (result.size() == 1) {
				Cache cache = result.get(0);
				cache.setVersion(cache.getVersion() + 1);
				cache.setJson(json);
				cacheDao.update(cache);
				cache.setParameter(para);
				return;
			}
		}
		// Reached when no single row matched; the new row starts at version 1 and is owned by this
		// class's simple name.
		Cache cache = new Cache(null, method, url, para, json.toString(),
				this.getClass().getSimpleName(), 1);
		cacheDao.insert(cache);
	}

}
