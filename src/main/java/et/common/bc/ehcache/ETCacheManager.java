/*
 * Wraps one named Ehcache cache from a shared CacheManager with string-keyed get, put and remove
 * calls plus size, key-list and TTL/TTI lookups. Every public call first asks checkCache, which
 * lets it through only when the global EH_STATUS flag is on and the cache name maps to true in
 * EH_CACHENAMES. Otherwise each call does nothing or returns a neutral value (null, false or 0).
 * The named cache is looked up again on every call through getCache rather than held in a field.
 */
package et.common.bc.ehcache;

import et.common.vo.ehcache.EhCacheContentVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

/**
 * @see CacheManager
 */
public class ETCacheManager 
{
	/**
	 * Built once at class load, and only when EH_STATUS is on; otherwise it stays null, so
	 * getCache may only be reached after checkCache has returned false.
	 */
	private static final CacheManager cacheManager = getInstance();
	
	private String cacheName;
	
	public ETCacheManager(String cacheName)
	{
		this.cacheName=cacheName;
	}
	
	public Object get(String key) throws CacheException 
	{
		Object result = null;
				
		// A disabled cache returns null, which callers cannot tell apart from a miss.
		if(checkCache())
		{
			return result;
		}
		
		Element elem = getCache().get(key);
		if (elem != null)
		{
			result = elem.getValue();
		}
		
		return result;
	}

	public void put(String key, Object value) throws CacheException 
	{
		if(checkCache())
		{
			return;
		}
		
		// Unlike putWithWriter, any failure while storing is caught and printed, so the caller
		// never sees it.
		try
		{
			getCache().put(new Element(key, value));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void putWithWriter(String key, Object value) throws CacheException 
	{
		if(checkCache())
		{
			return;
		}
		
		getCache().putWithWriter(new Element(key, value));
	}
	
	public boolean remove(String key) throws CacheException
	{
		boolean result = false;
		
		if(checkCache())
		{
			return result;
		}
		
		getCache().remove(key);
		
		// True means the remove call was made, not that the key was present.
		result = true;
		
		return result;
	}
	
	public boolean removeWithWriter(String key) throws CacheException
	{
		boolean result = false;
		
		if(checkCache())
		{
			return result;
		}
		
		getCache().removeWithWriter(key);
		
		result = true;
		
		return result;
	}
	
	public void removeAll()
	{
		if(checkCache())
		{
			return;
		}
		
		getCache().removeAll();
	}
	
	public int getSize()
	{
		if(checkCache())
		{
			return 0;
		}
		
		return getCache().getSize();
	}
	
	public String[] getNotNullCacheNames()
	{
		return getCacheNames(false);
	}
	
	public String[] getAllCacheNames()
	{
		return getCacheNames(true);
	}
	
	public long getTTL()
	{
		if(checkCache())
		{
			return 0;
		}
		
		return getCache().getCacheConfiguration().getTimeToLiveSeconds();
	}
	
	public long getTTI()
	{
		if(checkCache())
		{
			return 0;
		}
		
		return getCache().getCacheConfiguration().getTimeToIdleSeconds();
	}
	
	private Ehcache getCache()
	{
		return cacheManager.getEhcache(cacheName);
	}
	
	/**
	 * Collects this cache's keys, not cache names. With has_null false, each key is read again
	 * through get and kept only if its value is non-null, so keys whose element has gone between
	 * listing and reading are dropped. A disabled cache gives null rather than an empty array.
	 */
	private String[] getCacheNames(boolean has_null)
	{
		if(checkCache())
		{
			return null;
		}
		
		Iterator<String> keys = getCache().getKeys().iterator();
		List<String> list = new ArrayList<String>();
		
		String key = null;

		while (keys.hasNext())
		{
			key = keys.next();
			if(!has_null)
			{
				if(get(key)!=null)
				{
					list.add(key);
				}
			}
			else
			{
				list.add(key);
			}
		}
		
		return list.toArray(new String[list.size()]);
	}
	
	/**
	 * Returns true when the cache must be skipped.
	 */
	private boolean checkCache()
	{
		if(EhCacheContentVO.EH_STATUS)
		{
			if(EhCacheContentVO.EH_CACHENAMES.get(cacheName))
			{
				
				return false;
			}
		}	
		return true;
	}
	
	/**
	 * 获取单例的CacheManager
	 */
	private static CacheManager getInstance(){
		CacheManager instance=null;
		if(EhCacheContentVO.EH_STATUS)
		{
			instance = CacheManager.getInstance();
		}			
		return instance;
	}
}
