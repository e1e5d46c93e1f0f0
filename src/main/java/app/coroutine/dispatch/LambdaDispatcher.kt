package app.coroutine.dispatch

import D0.m_2
import E0.s0_2
import K8.P
import W8.q_2
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.G_2
import app.galdara.GaldaRaElementAudioState
import app.galdara.GaldaRaPageNavArgs
import app.galdara.AudioServiceHandler
import app.galdara.LessonPagerAdapter
import app.galdara.SessionAudioController
import app.zentabex.ZentaBexFragment
import app.content.uninstall.WorkflowHostActivity
import app.device.DeviceType
import app.graphics.shadow.DispatchingFunction
import app.grammar.GrammarScreenNavArgs
import app.platform.DeviceInfo
import app.platform.StateSource
import app.playback.PlaybackState
import app.provider.ContextHolder
import app.util.ScreenUtils
import e0.o_2
import j4.r_2
import j4.s_2
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.descriptors.SerialDescriptor
import org.jw.jwlanguage.feature.grammar.GrammarActivity
import app.coroutine.dispatch.f_2
import app.coroutine.dispatch.i_2
import r0.I_2
import app.serialization.N
import app.serialization.O
import app.playback.L_2
import w.v0_2

/**
 * Dispatches a lambda body by switch id.
 */
class LambdaDispatcher(
    @JvmField val switchId: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each switchId selects one body, and captured must have the type that body casts to, or a
     * ClassCastException is thrown. Ids 27 and above, and negative ids, fall through to else.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val descriptor = captured as f_2
                O.d(descriptor, descriptor.j)
            }

            1 -> {
                val state = captured as I_2
                val target = state.G
                val counter = state.D
                // The counter only advances while it still equals the captured target, so invoking
                // this again after the first step leaves it unchanged.
                if (target == counter.e()) {
                    counter.f(counter.e() + 1)
                }
                Unit
            }

            2 -> (captured as WorkflowHostActivity).repo.value as G_2

            // A fresh iterator is made on every invoke, so each caller starts from the first
            // element.
            3 -> (captured as Array<*>).iterator()

            4 -> (captured as Iterable<*>).iterator()

            5 -> {
                val kind = i_2.e
                val typeParameterDescriptors = arrayOf<SerialDescriptor>()
                val serializer = captured as N
                // This builds a descriptor named "kotlin.Unit" with no type parameters. Building
                // the body is delegated to DispatchingFunction id 24 with the captured serializer.
                s_2.h("kotlin.Unit", kind, typeParameterDescriptors, DispatchingFunction(24, serializer))
            }

            6 -> {
                val audioState = captured as GaldaRaElementAudioState
                val stopped = PlaybackState.STOPPED
                // This is true only when all three slots are STOPPED. Any slot in another state
                // gives false.
                audioState.primaryState == stopped &&
                    audioState.secondaryState == stopped &&
                    audioState.tertiaryState == stopped
            }

            7 -> {
                // captured is unused here; the Context is resolved from the global container.
                val context = (j.a_2.Q().x as Bb.a_2).b.a(null, null, Context::class) as Context
                // AssetManager.openFd only works for assets stored uncompressed in the package,
                // otherwise it throws FileNotFoundException.
                context.assets.openFd("silence_08_mins.mp3")
            }

            8 -> r_2.n(captured as GaldaRaPageNavArgs)

            9 -> (((captured as LessonPagerAdapter).stateSourceLazy as Lazy<*>).value as StateSource).currentState()

            10 -> AudioServiceHandler(captured as SessionAudioController)

            11 -> t.c_2.m((captured as CoroutineScope).coroutineContext)

            12 -> r_2.n(captured as ZentaBexFragment)

            13 -> {
                (captured as u.j_2).Q.invoke()
                // This returns true even though the callback's own result is discarded.
                true
            }

            14 -> {
                val onInvoke = (captured as app.playback.B_2).e0
                // A null callback is skipped, and true is still returned.
                onInvoke?.invoke()
                true
            }

            // Searches this node and then its children for the first focus target and asks it to take focus.
            15 -> run requestFocus@{
                val owner = captured as L_2
                // The search starts at owner.w_3, and stack collects extra delegates when a node
                // has more than one matching one.
                var node: o_2? = owner.w_3
                var stack: U.d_2? = null
                while (true) {
                    // The delegate chain is exhausted without a target, so the search moves on to
                    // the branches below owner.w_3.
                    if (node == null) {
                        val root = owner.w_3
                        if (!root.I) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        val branches = U.d_2(arrayOfNulls<o_2>(16))
                        val child = root.B
                        if (child == null) {
                            D0.f_2.b(branches, root)
                        } else {
                            branches.b(child)
                        }
                        while (branches.m()) {
                            // Entries are popped from the end, so the search is depth-first, last
                            // pushed first.
                            var branch: o_2? = branches.o(branches.y - 1) as o_2
                            // Entries whose z lacks bit 0x400 are not scanned; D0.f_2.b pushes
                            // further entries for them instead.
                            if ((branch.z and 0x400) == 0) {
                                D0.f_2.b(branches, branch)
                                continue
                            }
                            while (branch != null) {
                                // Only the first node along the B chain whose y has bit 0x400 is
                                // examined; the break below stops the chain there.
                                if ((branch.y and 0x400) != 0) {
                                    var delegates: U.d_2? = null
                                    while (branch != null) {
                                        if (branch is j0.r_2) {
                                            // The first j0.r_2 reached ends the whole search, and
                                            // its request result becomes the return value.
                                            return@requestFocus if (branch.J0().a) {
                                                j0.d_2.B(branch)
                                            } else {
                                                j0.d_2.i(branch, 7, j0.h_2.C)
                                            }
                                        }
                                        if ((branch.y and 0x400) != 0 && branch is m_2) {
                                            var delegate = branch.K
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.y and 0x400) != 0) {
                                                    // With a single matching delegate the walk continues
                                                    // on it directly. From the second one on, the
                                                    // current node and each further delegate are pushed
                                                    // so all get visited.
                                                    if (++count == 1) {
                                                        branch = delegate
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = U.d_2(arrayOfNulls<o_2>(16))
                                                        }
                                                        if (branch != null) {
                                                            delegates.b(branch)
                                                            branch = null
                                                        }
                                                        delegates.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.B
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        branch = D0.f_2.f(delegates)
                                    }
                                    break
                                }
                                branch = branch.B
                            }
                        }
                        // No focus target anywhere, so false is returned.
                        return@requestFocus false
                    }
                    if (node !is j0.r_2) {
                        if ((node.y and 0x400) != 0 && node is m_2) {
                            var delegate = node.K
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.y and 0x400) != 0) {
                                    if (++count == 1) {
                                        node = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = U.d_2(arrayOfNulls<o_2>(16))
                                        }
                                        if (node != null) {
                                            stack.b(node)
                                            node = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.B
                            }
                            if (count == 1) {
                                // Exactly one matching delegate replaces node in place with no
                                // stack allocation.
                                continue
                            }
                        }
                        // This pops the next pending delegate, or yields null when there is none,
                        // which switches to the branch search.
                        node = D0.f_2.f(stack)
                        continue
                    }
                    val target = node
                    return@requestFocus if (target.J0().a) {
                        j0.d_2.B(target)
                    } else {
                        j0.d_2.i(target, 7, j0.h_2.C)
                    }
                }
            }

            16 -> {
                val config = captured as u2.f_2
                val name = config.x
                val context = config.w
                val helper: SQLiteOpenHelper
                // The database file goes under noBackupFilesDir only when a name is set and z is
                // true. Otherwise x is passed through unchanged.
                if (name != null && config.z) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    val databaseName = config.x
                    val absolutePath = File(noBackupFilesDir, databaseName).absolutePath
                    helper = u2.e_2(context, absolutePath, n.l_2(16), config.y, config.A)
                } else {
                    helper = u2.e_2(context, config.x, n.l_2(16), config.y, config.A)
                }
                // The WAL setting is applied before the helper is returned, so it takes effect
                // when the database is first opened.
                helper.setWriteAheadLoggingEnabled(config.C)
                helper
            }

            // Copies the settings, giving every delegate field a fresh delegate bound to the copy, then freezes it.
            17 -> {
                val configure = v8.d_2.I
                val source = captured as v8.g
                val original = source.a
                val copy = v8.j_2()
                val declaredFields = v8.j_2::class.java.declaredFields
                for (field in declaredFields) {
                    // Modifier bit 8 is STATIC, so only instance fields are copied.
                    if ((field.modifiers and 8) == 0) {
                        // This is needed to read and write private fields through reflection.
                        field.isAccessible = true
                        // Only fields holding an e1.a_2 are copied. All other fields keep the
                        // copy's constructor defaults.
                        val delegate = field.get(original) as? e1.a_2
                        if (delegate != null) {
                            val name = field.name
                            q_2.y0(name, "is", false)
                            val kClass = v8.j_2::class
                            field.name
                            val name2 = field.name
                            if (name2.length > 0) {
                                val upperCase = Character.toUpperCase(name2[0])
                                val rest = name2.substring(1)
                                StringBuilder().append(upperCase).append(rest)
                            }
                            (kClass as F7.d_2).d()
                            val value = delegate.a
                            // The value is kept, but the new delegate is bound to copy, so later
                            // writes land on the copy and not on the original.
                            field.set(copy, e1.a_2(value, copy))
                        }
                    }
                }
                // configure runs before a is set, so it can still change the copy. Once a is true,
                // the result is wrapped.
                configure.a(copy)
                copy.a = true
                v8.g(copy)
            }

            18 -> ((captured as ContextHolder).contextLazy.value as Context).contentResolver

            19 -> {
                val local = s0_2.f
                val node = captured as v0_2
                val density = D0.f_2.i(node, local) as androidx.compose.ui.unit.Density
                node.X.a = t.v_2(n.l_2(density))
                Unit
            }

            20 -> (captured as b0.k).z as CoroutineScope

            21 -> (captured as w0.f_2).J0()

            22 -> ((captured as A9.f_2).d as B9.f_2).g()

            23 -> (captured as P).b()

            // Id 24 always throws.
            24 -> throw NullPointerException()

            25 -> r_2.n(captured as UUID)

            26 -> {
                val activity = captured as GrammarActivity
                ((activity.deviceInfoLazy as Lazy<*>).value as DeviceInfo).deviceType == DeviceType.TabletLarge &&
                    !ScreenUtils.isLandscape(activity)
            }

            else -> r_2.n(captured as GrammarScreenNavArgs)
        }
    }
}
