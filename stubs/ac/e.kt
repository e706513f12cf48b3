// Stand-in for kotlin-stdlib's private regex group-values list (outside code, library-internal).
package ac

import app.bridge.MultiHandler
import java.util.regex.Matcher

/** Group values of the tag-3 handler's matcher: group 0 and every group, a missing group as "". */
class e(private val owner: MultiHandler) : AbstractList<String>() {
    override val size: Int
        get() = (owner.primary as Matcher).groupCount() + 1

    override fun get(index: Int): String = (owner.primary as Matcher).group(index) ?: ""
}
