/*
 * Shows tabs in a RecyclerView as cards with a title and a thumbnail, and highlights the card
 * whose position equals selectedPosition. Each holder is made by inflating one layout, and it may
 * be an instance of a BaseViewHolder subclass found by reflection among the generic type arguments
 * of the adapter's superclass chain. Click listeners are wired once, at creation. When the adapter
 * is attached, the drag touch helper built in init is attached to the RecyclerView, and a grid
 * layout's span lookup is wrapped.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import browser.fast.light.models.Tab

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import explore.web.browser.R

import app.callback.ActionCallback
import app.ui.ListCallback

import helper.ChildClickListener
import helper.HolderClickListener
import helper.SpanSizeLookupWrapper

import drag.DragCallback

import java.lang.reflect.Constructor
import java.lang.reflect.GenericSignatureFormatError
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.MalformedParameterizedTypeException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TabManageAdapter(data: ArrayList<Tab>?) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Only checked in createDefViewHolder, so it must be set before holders are created; holders
     * made earlier get no item click listener.
     */
    var itemClickListener: ActionCallback? = null

    /**
     * Child listeners are bound only when this is set and childClickIds holds ids present in the
     * item layout.
     */
    var childClickListener: ListCallback? = null

    var dragCallback: DragCallback? = null

    val itemLayoutRes: Int = R.layout.tab_manage_item

    /**
     * A null list becomes a fresh empty list; a non-null list is kept by reference, not copied.
     */
    val tabs: List<Tab> = data ?: ArrayList()

    /**
     * Insertion order is kept and a repeated id is stored once.
     */
    val childClickIds: LinkedHashSet<Int> = LinkedHashSet()

    var selectedPosition = 0

    init {
        dragCallback = DragCallback(this)
    }

    /**
     * The id is the position itself, so the third row gets 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        // The count is exactly tabs.size; the added zeros change nothing.
        var count: Int = tabs.size + 0 + 0
        count += 0
        return count
    }

    override fun getItemViewType(position: Int): Int {
        val numM = tabs.size
        // With 3 tabs, positions 0–2 give type 0 and position 3 gives 268436002.
        return if (position < numM) {
            0

        } else if (position - numM < 0) {
            268436275
        } else {
            268436002
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 0 and any type not listed here go to createDefViewHolder; the listed types throw.
        return when (viewType) {
            268435729 -> throw UninitializedPropertyAccessException("lateinit property mHeaderLayout has not been initialized")
            268436821 -> throw UninitializedPropertyAccessException("lateinit property mEmptyLayout has not been initialized")
            268436275 -> throw UninitializedPropertyAccessException("lateinit property mFooterLayout has not been initialized")
            268436002 -> throw NullPointerException()
            else -> {
                createDefViewHolder(parent, viewType)
            }
        }
    }

    protected fun createDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutRes, parent, false)

        // Walks from the runtime class up through its superclasses until one yields a holder
        // class. For TabManageAdapter itself the generic superclass is
        // RecyclerView.Adapter<BaseViewHolder>, so z becomes BaseViewHolder and the one-argument
        // View constructor is used.
        var tempClass: Class<*>? = javaClass
        var z: Class<*>? = null
        while (z == null && tempClass != null) {
            z = getInstancedGenericKClass(tempClass)
            tempClass = tempClass.superclass
        }
        val created: BaseViewHolder? = if (z == null) {
            BaseViewHolder(view)
        } else {
            try {
                val constructor: Constructor<*>
                // A non-static member class takes its enclosing instance as a hidden first
                // constructor parameter, so the adapter is passed along with the view.
                if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                    constructor = z.getDeclaredConstructor(this::class.java, View::class.java)
                    constructor.isAccessible = true
                    constructor.newInstance(this, view) as BaseViewHolder
                } else {
                    constructor = z.getDeclaredConstructor(View::class.java)
                    constructor.isAccessible = true
                    constructor.newInstance(view) as BaseViewHolder
                }
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                null
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                null
            } catch (e: InstantiationException) {
                e.printStackTrace()
                null
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                null
            }
        }
        val holder: BaseViewHolder = created ?: BaseViewHolder(view)
        // Listeners are bound once per holder here, not on each bind, so later listener changes
        // reach only new holders.
        bindViewClickListener(holder)

        return holder
    }

    /**
     * No bounds check: position must be below tabs.size.
     */
    protected open fun getItem(position: Int): Tab {
        return tabs[position]
    }

    // Returns the BaseViewHolder subclass given as a type argument of the class's generic superclass.
    protected fun getInstancedGenericKClass(z: Class<*>): Class<*>? {
        try {

            val type = z.genericSuperclass
            // A superclass without type arguments yields null, and the caller moves on to the next
            // superclass.
            if (type is ParameterizedType) {
                val types = type.actualTypeArguments
                for (temp in types) {
                    var temp: Type = temp
                    if (temp is Class<*>) {
                        if (BaseViewHolder::class.java.isAssignableFrom(temp as Class<*>)) {
                            return temp
                        }
                    } else if (temp is ParameterizedType) {
                        // For an argument such as Holder<T>, its raw class is tested.
                        temp = (temp as ParameterizedType).rawType
                        if (temp is Class<*> && BaseViewHolder::class.java.isAssignableFrom(temp as Class<*>)) {
                            return temp
                        }
                    }
                }
            }
        } catch (e: GenericSignatureFormatError) {
            // Unreadable or missing generic type data is printed and treated as no match.
            e.printStackTrace()
        } catch (e: TypeNotPresentException) {
            e.printStackTrace()
        } catch (e: MalformedParameterizedTypeException) {
            e.printStackTrace()
        }

        return null
    }

    protected fun bindViewClickListener(baseViewHolder: BaseViewHolder) {
        // The listener is not passed directly; HolderClickListener receives the adapter and holder
        // instead.
        itemClickListener?.let { itemListener ->
            baseViewHolder.itemView.setOnClickListener(HolderClickListener(this, baseViewHolder))
        }
        childClickListener?.let { childListener ->
            for (id in childClickIds) {
                val view: View? = baseViewHolder.itemView.findViewById(id)
                if (view != null) {
                    // The view is made clickable so it can receive the listener's clicks.
                    if (!view.isClickable) {
                        view.isClickable = true
                    }
                    view.setOnClickListener(ChildClickListener(this, baseViewHolder))
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // dragCallback is created in init, so the touch helper is attached unless the field was
        // reassigned to null.
        dragCallback?.itemTouchHelper?.attachToRecyclerView(recyclerView)

        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val layoutManager = manager
            var spanSize = layoutManager.spanSizeLookup
            // The existing lookup is passed into the wrapper together with the adapter and
            // manager, and the wrapper replaces it.
            spanSize = SpanSizeLookupWrapper(this,layoutManager, spanSize)
            layoutManager.spanSizeLookup = spanSize
        }

    }

    /**
     * Nothing is undone here: the touch helper and the wrapped span lookup stay on the
     * RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }


    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        when (holder.itemViewType) {
            // These types span the full width in a staggered grid; type 0 rows keep their normal
            // span.
            268436821, 268435729, 268436275, 268436002 -> {
                val lp = holder.itemView.layoutParams
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    lp.isFullSpan = true
                }
            }
            else -> {
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindTab(holder,position)
    }

    fun bindTab(holder: BaseViewHolder,position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            268436821,
            268435729,
            268436275,
            268436002,
            -> {
            }

            else -> {
                val tab = getItem(position)
                // The highlight compares against holder.adapterPosition, not the position
                // argument. With selectedPosition 2 only the third row is blue, and changing
                // selectedPosition needs a rebind to update it.
                holder.setBackgroundResource(R.id.tab_item_layout,if (selectedPosition==holder.adapterPosition) R.drawable.shape_corner_blue else R.drawable.shape_corner)
                holder.setText(R.id.tab_item_title, tab.title)
                // A missing thumbnail falls back to the home drawable, so a recycled holder does
                // not keep the previous tab's bitmap.
                tab.thumbnail?.let {
                    holder.setImageBitmap(R.id.tab_item_thumbnail,it)
                }?: let {
                    holder.setImageResource(R.id.tab_item_thumbnail, R.drawable.home)
                }


            }
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        // Empty payloads mean a full bind. With payloads, data rows only fetch the tab and change
        // no views.
        if (payloads.isEmpty()) {
            bindTab(holder,position)
            return
        }
        when (holder.getItemViewType()) {
            268435729,
            268436002,
            268436275,
            268436821 -> {
            }
            else -> {
                val tab = getItem(position)
            }
        }
    }
}
