/*
 * Wraps one named preferences store behind typed get, put, remove and clear calls. Each call is
 * packed into an SpCommitRequest carrying the store name, a key, a value and a COMMIT_TYPE, then
 * handed to the SpCommitter. Writes, removals and clears issued on the main thread are wrapped in
 * SpDeferredCommit and queued on the committer; on any other thread they commit synchronously. The
 * Immediately variants and all reads always commit on the calling thread. Reads fall back to the
 * caller's default, or to null, when the committer returns nothing.
 */
package com.vivo.assistant.sp;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil
{
  private static String defaultName = "default_shared_preferences";
  /**
   * Executes every request built here; it is created by the constructor, with or without a
   * Context.
   */
  SpCommitter committer;
  private String prefsName;

  public SharedPreferencesUtil(String paramString)
  {
    this.prefsName = paramString;
    this.committer = new SpCommitter();
  }

  public SharedPreferencesUtil(String paramString, Context paramContext)
  {
    this.prefsName = paramString;
    this.committer = new SpCommitter(paramContext);
  }

  public <E> void clear()
  {
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, null, null, COMMIT_TYPE.SP_CLEAR_ALL);
    // On the main thread the request is queued through SpDeferredCommit and the method returns at
    // once; elsewhere it commits on the calling thread.
    if (isMainThread())
    {
      this.committer.enqueue(new SpDeferredCommit(this.committer, localSpCommitRequest));
      return;
    }
    this.committer.commit(localSpCommitRequest);
  }

  /**
   * Skips the main-thread check, so the clear always runs on the calling thread, the main thread
   * included.
   */
  public <E> void clearImmediately()
  {
    this.committer.commit(new SpCommitRequest(this.prefsName, null, null, COMMIT_TYPE.SP_CLEAR_ALL));
  }

  /**
   * Always commits synchronously, even on the main thread. The non-null default becomes the result
   * when the committer returns null, so get("steps", 0) yields 0 for a missing key. A non-null
   * result is cast unchecked to T, so a stored type that differs from the default's type can
   * surface as a ClassCastException at the caller.
   */
  public <T> T get(String paramString, T paramT)
  {
    // TextUtils.isEmpty rejects empty keys as well as null ones, although the message names only
    // null.
    if (TextUtils.isEmpty(paramString)) {
      throw new IllegalArgumentException("key should not be null!");
    }
    if (paramT == null) {
      throw new IllegalArgumentException("defaultValue should not be null!");
    }
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, paramString, paramT, COMMIT_TYPE.SP_GET);
    Object localObject = this.committer.commit(localSpCommitRequest);
    if (localObject != null) {
      paramT = (T)localObject;
    }
    return (T)paramT;
  }

  public Map<String, ?> getAll()
  {
    // The map request uses empty strings, not null, for its key and value. A null reply from the
    // committer is passed on as null rather than as an empty map.
    Object localObject = new SpCommitRequest(this.prefsName, "", "", COMMIT_TYPE.SP_GET_MAP);
    localObject = this.committer.commit((SpCommitRequest)localObject);
    if (localObject != null) {
      return (Map)localObject;
    }
    return null;
  }

  public boolean isMainThread()
  {
    // myLooper() is null on a thread without a Looper, which compares unequal to the main looper,
    // so such threads count as background and commit synchronously.
    return Looper.getMainLooper() == Looper.myLooper();
  }

  public <T> void put(String paramString, T paramT)
  {
    if (TextUtils.isEmpty(paramString)) {
      throw new IllegalArgumentException("key should not be null!");
    }
    if (paramT == null) {
      throw new IllegalArgumentException("value should not be null!");
    }
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, paramString, paramT, COMMIT_TYPE.SP_PUT);
    if (isMainThread())
    {
      this.committer.enqueue(new SpDeferredCommit(this.committer, localSpCommitRequest));
      return;
    }
    this.committer.commit(localSpCommitRequest);
  }

  /**
   * Applies the same checks as put but commits on the calling thread, whichever thread that is.
   */
  public <T> void putImmediately(String paramString, T paramT)
  {
    if (TextUtils.isEmpty(paramString)) {
      throw new IllegalArgumentException("key should not be null!");
    }
    if (paramT == null) {
      throw new IllegalArgumentException("value should not be null!");
    }
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, paramString, paramT, COMMIT_TYPE.SP_PUT);
    this.committer.commit(localSpCommitRequest);
  }

  public void putAll(Map<String, ?> paramMap)
  {
    // An empty map is rejected as well as null, with the same exception.
    if ((paramMap == null) || (paramMap.size() == 0)) {
      throw new IllegalArgumentException("map should not be null!");
    }
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, "", paramMap, COMMIT_TYPE.SP_PUT_MAP);
    if (isMainThread())
    {
      this.committer.enqueue(new SpDeferredCommit(this.committer, localSpCommitRequest));
      return;
    }
    this.committer.commit(localSpCommitRequest);
  }

  public void remove(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      throw new IllegalArgumentException("key should not be null!");
    }
    // A single-key removal is sent as SP_CLEAR with a null value.
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, paramString, null, COMMIT_TYPE.SP_CLEAR);
    if (isMainThread())
    {
      this.committer.enqueue(new SpDeferredCommit(this.committer, localSpCommitRequest));
      return;
    }
    this.committer.commit(localSpCommitRequest);
  }

  public void removeAll(List<String> paramList)
  {
    if ((paramList == null) || (paramList.size() == 0)) {
      throw new IllegalArgumentException("keyList should not be null!");
    }
    // The key list travels in the value slot, and the key slot is null.
    SpCommitRequest localSpCommitRequest = new SpCommitRequest(this.prefsName, null, paramList, COMMIT_TYPE.SP_CLEAR_LIST);
    if (isMainThread())
    {
      this.committer.enqueue(new SpDeferredCommit(this.committer, localSpCommitRequest));
      return;
    }
    this.committer.commit(localSpCommitRequest);
  }

  /**
   * Tells the committer which operation a request stands for: get, getAll, put, putAll, remove and
   * removeAll map onto these in order, and both clear methods use SP_CLEAR_ALL.
   */
  public static enum COMMIT_TYPE {SP_GET, SP_GET_MAP, SP_PUT, SP_PUT_MAP, SP_CLEAR, SP_CLEAR_LIST, SP_CLEAR_ALL;}
}
