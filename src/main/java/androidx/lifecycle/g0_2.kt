/*
 * Runs one of several unrelated small tasks picked by the tag in a, and each task casts b to the
 * type it expects, so a tag paired with the wrong kind of value fails with ClassCastException. The
 * no-argument invoke obtains a SavedStateHandlesVM for a store owner, resolves a connection
 * entry's target, pings an HTTP/2 session, or defers to d for a list. The one-argument invoke
 * renders a collection element, reads a regex match group, prefixes a string or slices a char
 * sequence. d shares tags 1, 2 and 4 with the no-argument invoke.
 */
package androidx.lifecycle

import app.ui.ListCallback
import common.ModelProvider
import connection.ConnectionEntry
import http2.Http2Session
import tls.CertificateProvider
import viewmodel.InitializerFactory
import viewmodel.ModelInitializer
import java.io.IOException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

// Several small function objects in one class; [a] selects which one runs, [b] is its captured value.
class g0_2(@JvmField val a: Int, @JvmField val b: Any?) : Lambda<Any?>(0), () -> Any?, (Any?) -> Any? {
    override fun invoke(): Any? {
        when (this.a) {
            0 -> {
                val owner = this.b as ViewModelStoreOwner
                // The ListCallback's target serves as a mutable list that holds the single
                // initializer, and is then copied into the array the factory takes.
                val builder = ListCallback(7)
                (builder.target as MutableList<ModelInitializer>).add(ModelInitializer(SavedStateHandlesVM::class.java))
                val initializers = (builder.target as List<ModelInitializer>).toTypedArray()
                return ModelProvider(owner, InitializerFactory(*initializers)).get(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as SavedStateHandlesVM
            }

            1 -> {
                return d()
            }

            2 -> {
                return d()
            }

            3 -> {
                return (this.b as ConnectionEntry).target.resolve()
            }

            4 -> {
                return d()
            }

            else -> {
                val connection = this.b as Http2Session
                try {
                    // A write failure is not rethrown: the IOException goes to failConnection and
                    // Unit is still returned.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    connection.failConnection(e)
                }
                return Unit
            }
        }
    }

    override fun invoke(value: Any?): Any? {
        when (this.a) {
            0 -> {
                // An element that is the collection itself prints as a fixed label, so rendering a
                // collection that contains itself does not recurse.
                return if (value === this.b as AbstractCollection<*>) "(this Collection)" else value.toString()
            }

            1 -> {
                val index = value as Int
                return (this.b as MatchGroupCollection)[index]
            }

            2 -> {
                val str = value as String
                return (this.b as String) + str
            }

            else -> {
                val range = value as IntRange
                // Every tag other than 0, 1 and 2 reaches this branch. The range is inclusive, so
                // b = "hello" with 1..3 gives "ell".
                return (this.b as CharSequence).substring(range)
            }
        }
    }

    fun d(): List<Any?>? {
        when (this.a) {
            1 -> { return this.b as List<*>? }
            2 -> {
                var list: List<*>? = null
                try {
                    // b is called as a function. An unverified peer yields an empty list, while a
                    // null result is returned unchanged.
                    list = (this.b as () -> Any?)() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    list = emptyList<Any?>()
                }
                return list
            }

            else -> {
                // Reached by tag 4. Each element is cast, so any element that is not an
                // X509Certificate throws ClassCastException.
                val certs = (this.b as CertificateProvider).get() as Iterable<*>
                return certs.map { it as X509Certificate }
            }
        }
    }
}
