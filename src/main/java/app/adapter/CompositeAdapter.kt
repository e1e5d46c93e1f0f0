package app.adapter

import E1.B0_2
import E1.i0_2
import a2.I_2
import a2.M_2
import a2.Q_2
import a6.P
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.common.api.Scope
import database.TagDao
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import m.E_2
import merge.MergeEntry
import merge.MergeItem
import model.TagData
import n.E0_2
import n.X_2
import org.jw.jwlanguage.data.json.cms.model.common.CmsCommonJson
import sync.TagMergeResult
import sync.TagMerger
import tags.TagAction
import tags.TagChange

/**
 * Each method casts target to the type it needs, so it throws ClassCastException when target was
 * built for another role.
 */
open class CompositeAdapter(@JvmField var target: Any?) :
    E1.q_2, f.b_2, V3.b_2, TagMerger, E0_2, m2.a_2,
    m.x_2, X_2, m.j_2 {

    constructor() : this(null)
    /**
     * Argument 12 selects a CopyOnWriteArrayList and 13 selects C1.h_2(4). Any other value selects
     * the ConcurrentLinkedQueue used by addListener and removeListener.
     */
    constructor(i: Int) : this(
        when (i) {
            12 -> CopyOnWriteArrayList<Any?>()
            13 -> C1.h_2(4)
            else -> ConcurrentLinkedQueue<Any?>()
        }
    )

    override fun h(v: View, insets: B0_2): B0_2 {
        val left = insets.a()
        val owner = target as V5.g
        owner.m = left
        owner.n = insets.b()
        owner.o = insets.c()
        owner.e()
        return insets
    }

    override fun b(menu: m.l_2, allMenusAreClosing: Boolean) {
        if (menu is E_2) {
            menu.V.k().c(false)
        }
        val cb = (target as n.i_2).A
        cb?.b(menu, allMenusAreClosing)
    }

    override fun k(subMenu: m.l_2): Boolean {
        val presenter = target as n.i_2
        // The presenter's own y menu is not forwarded and returns false.
        if (subMenu === presenter.y) return false
        // the sub-menu must carry its item
        (subMenu as E_2).W!!
        val cb = presenter.A
        return cb?.k(subMenu) ?: false
    }

    override fun a(menu: m.l_2, item: MenuItem): Boolean {
        val callback = (target as Toolbar).n0
        return false
    }

    override fun i(menu: m.l_2, item: m.n_2) {
        (target as m.f_2).B.removeCallbacksAndMessages(menu)
    }

    override fun d(parent: m.l_2, item: m.n_2) {
        val popup = target as m.f_2
        // All pending runnables are dropped first, so at most one delayed show is queued at a
        // time.
        popup.B.removeCallbacksAndMessages(null)

        val stack = popup.D
        var foundIndex = -1
        for (i in stack.indices) {
            if (parent === (stack[i] as m.e_2).b) {
                foundIndex = i
                break
            }
        }

        // If the parent menu is not on the stack, nothing is posted.
        if (foundIndex == -1) return

        var nextItem: m.e_2? = null
        val nextIndex = foundIndex + 1
        // The parent is on top of the stack, so there is no next entry and nextItem stays null.
        if (nextIndex < stack.size) {
            nextItem = stack[nextIndex] as m.e_2
        }

        val r = i0_2(this, nextItem, item, parent, 2)
        val now = SystemClock.uptimeMillis()
        val showAt = now + 200L
        // The parent menu is the callback token, so i() can cancel this runnable by menu. It runs
        // 200 ms later, for example uptime 1000 gives 1200.
        popup.B.postAtTime(r, parent, showAt)
    }

    override fun g(menu: m.l_2) {
        val toolbar = target as Toolbar
        val presenter = toolbar.w.P
        // Providers are notified only when there is no presenter or its f() returns false.
        if (presenter == null || !presenter.f()) {
            for (provider in toolbar.f0.y as CopyOnWriteArrayList<I_2>) {
                provider.a.t()
            }
        }
        toolbar.n0?.g(menu)
    }

    override fun l() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun f(resultCode: Int, data: Serializable?) {
        val description = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are errors and are logged with data as the throwable. Data must then be
        // a Throwable or null, or the cast throws. Unlisted codes log an empty string.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", description)
        } else {
            Log.e("ProfileInstaller", description, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun c(result: Any?) {
        val activityResult = result as f.a_2
        val fragmentManager = target as Q_2
        // pollLast takes the most recently launched request, so results pair up in LIFO order.
        val request = fragmentManager.E.pollLast() as M_2?
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val who = request.w
            val fragment = fragmentManager.c.e(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            } else {
                fragment.H(request.x, activityResult.w, activityResult.x)
            }
        }
    }

    fun createHttpRequest(): a6.Q_2 {
        val params = (target as a6.q_2).e()
        val callbacks = P()
        val request = a6.Q_2()
        // Only an empty parameter map is accepted. Any entry throws IllegalArgumentException.
        if (!params.isEmpty()) {
            throw IllegalArgumentException()
        }
        request.z = params
        request.B = callbacks
        return request
    }

    fun commitEdit(): b3.h_2? {
        val editor = target as A9.f_2
        val cache = editor.d as b3.f_2
        // The edit is marked done and the entry is read under the cache lock, so no other thread
        // sees the state in between.
        val entry = synchronized(cache) {
            editor.d(true)
            cache.e((editor.b as b3.b_2).a)
        }
        return if (entry != null) b3.h_2(entry) else null
    }

    fun findCachedBitmap(
        request: j3.i_2,
        key: h3.a_2,
        size: k3.g,
        scale: k3.f_2
    ): h3.b_2? {
        // When request.o.w is false, both caches are skipped.
        if (!request.o.w) return null

        val bitmapCache = (target as Y2.k).c.value as h3.c_2?
        var cached: h3.b_2? = null
        if (bitmapCache != null) {
            cached = bitmapCache.a.i(key)
            if (cached == null) {
                // fall back to the weakly referenced bitmaps
                val weakCache = bitmapCache.b
                synchronized(weakCache) {
                    val entries = (weakCache.y as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    if (entries != null) {
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as h3.f_2
                            val bitmap = entry.b.get() as Bitmap?
                            val candidate = if (bitmap != null) h3.b_2(bitmap, entry.c) else null
                            if (candidate != null) {
                                cached = candidate
                                break
                            }
                        }
                        // prune cleared references after a number of lookups
                        if (weakCache.x++ >= 10) {
                            weakCache.f()
                        }
                    }
                }
            }
        }

        val found = cached
        if (found != null) {
            val bitmap = found.a
            val config = bitmap.config
            // A null config is treated as ARGB_8888.
            val isHardware = j.a_2.S(config ?: Bitmap.Config.ARGB_8888)
            var valid = true
            // A hardware bitmap is rejected unless request.l allows it.
            if (isHardware && !request.l) {
                valid = false
            } else {
                val isSampled = found.b["coil#is_sampled"] as? Boolean ?: false
                run check@{
                    // For size k3.g.c, only an unsampled bitmap is reusable.
                    if (size == k3.g.c) {
                        if (isSampled) valid = false
                    } else {
                        val requiredSize = key.x["coil#transformation_size"] as String?
                        if (requiredSize != null) {
                            // A recorded transformation size must equal size.toString() exactly.
                            // Pixel dimensions are not checked.
                            valid = requiredSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height

                            val requestedWidth = size.a
                            // A dimension that is not k3.a_2 is unbounded and is treated as
                            // Int.MAX_VALUE.
                            val maxWidth = if (requestedWidth is k3.a_2) requestedWidth.a else Int.MAX_VALUE
                            val requestedHeight = size.b
                            val maxHeight = if (requestedHeight is k3.a_2) requestedHeight.a else Int.MAX_VALUE

                            val multiplier = com.bumptech.glide.c_2.M(
                                width,
                                height,
                                maxWidth,
                                maxHeight,
                                scale
                            )

                            val isInexact = m3.d_2.a(request)

                            if (isInexact) {
                                // The multiplier is capped at 1.0 and one dimension within 1 px is
                                // enough. For example, maxWidth 100, width 200 and multiplier 0.5
                                // give 200 * 0.5 = 100, so the bitmap is reused.
                                val s = if (multiplier > 1.0) 1.0 else multiplier
                                if (Math.abs(maxWidth - width * s) <= 1.0 || Math.abs(maxHeight - s * height) <= 1.0) {
                                    return@check
                                }
                            } else if ((maxWidth == Int.MIN_VALUE || maxWidth == Int.MAX_VALUE || Math.abs(maxWidth - width) <= 1) &&
                                (maxHeight == Int.MIN_VALUE || maxHeight == Int.MAX_VALUE || Math.abs(maxHeight - height) <= 1)
                            ) {
                                return@check
                            }

                            // Operator precedence makes this (multiplier != 1.0 && !isInexact) ||
                            // (multiplier > 1.0 && isSampled). An exact request rejects any
                            // rescale, and a sampled bitmap is never reused for upscaling.
                            if (multiplier != 1.0 && !isInexact || multiplier > 1.0 && isSampled) {
                                valid = false
                            }
                        }
                    }
                }
            }
            if (valid) return found
        }
        return null
    }

    fun removeListener(listener: Any?) {
        val listeners = target as ConcurrentLinkedQueue<Reference<*>>
        // The referent is compared by identity. Cleared references never match.
        val foundListener = listeners.find { it.get() === listener }
        if (foundListener != null) {
            // The reference is cleared before removal, so it no longer holds the listener even if
            // removal fails.
            foundListener.clear()
            if (!listeners.remove(foundListener)) {
                Hb.b_2.a.b("Failed to remove listener for type: " + listener?.javaClass?.name)
            }
        }
    }

    fun computeCacheKey(request: j3.i_2, data: Any, options: j3.m_2, eventListener: Y2.c_2): h3.a_2? {
        val keyers = (target as Y2.k).f.c
        val count = keyers.size
        var index = 0
        var cacheKey: String? = null
        while (index < count) {
            val pair = keyers[index] as r7.k
            val keyer = pair.w as f3.b_2
            // Keyers are tried in list order. The first one whose type matches and returns a
            // non-null key wins.
            if ((pair.x as Class<*>).isAssignableFrom(data.javaClass)) {
                cacheKey = keyer.a(data, options)
                if (cacheKey != null) break
            }
            index++
        }

        if (cacheKey == null) return null
        val parameters = request.y.w
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // any parameter entry fails the cast to a cache key value
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        // Throws NullPointerException when request.g is null.
        request.g!!
        if (extras.isEmpty()) {
            return h3.a_2(cacheKey, emptyMap())
        }
        return h3.a_2(cacheKey, LinkedHashMap(extras))
    }

    fun onConfigChanged(result: B9.i_2) {}

    fun onRequestChanged(request: B9.i_2) {}

    override fun e(status: Int) {}

    override fun j(status: Int) {}

    fun onSelectionChanged(index: Int, selected: Boolean) {
        val ext = target as C1.h_2
        // Deselection is ignored. Only a selection calls c(index).
        if (selected) ext.c(index)
    }

    fun addListener(listener: Any?) {
        if (listener == null) return
        val listeners = target as ConcurrentLinkedQueue<Reference<*>>?
        if (listeners == null || !listeners.isEmpty()) {
            // already registered listeners are not added twice
            if (listeners!!.any { it.get() === listener }) return
        }
        listeners!!.add(WeakReference(listener))
    }

    fun handleConnectionResult(result: i5.b_2) {
        // Result code 0 builds and sends the service request. Any other code goes to the listener
        // instead.
        if (result.x == 0) {
            val client = target as x5.I_2
            val scopes: Collection<Scope>? = Collections.emptySet()
            val extras = Bundle()
            val apkVersion = i5.d_2.a
            val defaultScopes = l5.d_2.K
            val emptyExtras = Bundle()
            val serviceId = client.p
            val features = l5.d_2.L
            val request = l5.d_2(
                6, serviceId, apkVersion, null, null, defaultScopes, emptyExtras,
                null, features, features, true, 0, false, null
            )
            request.z = client.b.packageName
            request.C = extras
            if (scopes != null) {
                request.B = scopes.toTypedArray()
            }
            request.E = l5.b_2.t
            request.F = request.E
            val failure: Exception = try {
                // The broker is read and called under client.g.
                synchronized(client.g) {
                    val broker = client.h
                    if (broker != null) {
                        val sequence = client.s.get()
                        broker.z(l5.o_2(client, sequence), request)
                    } else {
                        Log.w("GmsClient", "mServiceBroker is null, client disconnected")
                    }
                }
                return
            } catch (e: DeadObjectException) {
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e)
                val sequence = client.s.get()
                val handler = client.e
                // A dead broker posts message 6 with arg 3 under the current sequence instead of a
                // failed result.
                handler.sendMessage(handler.obtainMessage(6, sequence, 3))
                return
            } catch (e: SecurityException) {
                throw e
            } catch (e: RemoteException) {
                e
            } catch (e: RuntimeException) {
                e
            }
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", failure)
            val sequence = client.s.get()
            val failedResult = l5.q_2(client, 8, null, null)
            val handler = client.e
            handler.sendMessage(handler.obtainMessage(1, sequence, -1, failedResult))
            return
        }
        val listener = (target as x5.I_2).o
        listener?.a(result)
    }

    fun flushPending() {
        (target as a2.C_2).z.R()
    }

    fun getDataSource(): i4.e_2 = target as i4.e_2

    fun getUuid(): UUID = e4.h_2.a

    fun getType(): Int = 1

    override fun get(): Any {
        val packageName = ((target as H0.a_2).w as Context).packageName
        // A null package name throws instead of being returned.
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    fun computeTagUpdates(store: CmsCommonJson): TagMergeResult {
        // Insertion order is kept and equal changes are stored once.
        val tagList = LinkedHashSet<TagChange>()
        val db = target as SQLiteDatabase?
        val dbWrapper = if (db == null) TagDao(null, true, 14) else TagDao(db, false, 14)

        val mergeMap = store.tags
        if (mergeMap != null) {
            val jsonObjects = mergeMap.map {
                MergeItem.from(it.value, it.key)
            }
            // associateBy keeps the last item for each key, so duplicate keys collapse to one
            // change.
            for ((key, value) in jsonObjects.associateBy { (it as MergeEntry).key }) {
                val entry = value as MergeEntry
                var cursor: Cursor? = null
                val existingTag: TagChange? = try {
                    val opened = dbWrapper.database.rawQuery(TagDao.SELECT_TAG, arrayOf(key))
                    cursor = opened
                    if (opened.moveToNext()) {
                        TagChange(opened.getString(0), opened.getInt(1), null)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Hb.b_2.a(e)
                    null
                } finally {
                    // The cursor is closed even when the query or read throws.
                    cursor?.close()
                }

                // DELETE always wins. Otherwise an existing row means UPDATE and no row means
                // INSERT.
                val mergeKind = when {
                    entry.action == TagAction.DELETE -> TagAction.DELETE
                    existingTag != null -> TagAction.UPDATE
                    else -> TagAction.INSERT
                }

                if (mergeKind == TagAction.DELETE) {
                    // Deleting a tag that is not stored adds nothing. The stored id and position
                    // are used.
                    existingTag?.let {
                        tagList.add(TagChange(it.tagId, it.position, mergeKind))
                    }
                } else {
                    // fall back to the stored position, then to 0
                    val position = (entry.data as TagData).position ?: existingTag?.position ?: 0

                    tagList.add(TagChange(entry.key, position, mergeKind))
                }
            }
        }
        return TagMergeResult(tagList.toList())
    }

    companion object {
        @JvmStatic
        fun createMemoryCacheResult(
            chain: e3.j_2?,
            request: j3.i_2,
            key: h3.a_2,
            value: h3.b_2
        ): j3.p_2 {
            val bitmap = value.a
            val resources = request.a.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = a3.f_2.MEMORY_CACHE
            val extras = value.b
            // A missing or non-String disk cache key becomes null.
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val defaultConfig: Bitmap.Config = m3.e_2.a
            // A null chain means false.
            val isPlaceholderCached = chain != null && chain.g
            return j3.p_2(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
