/*
 * A list of country items. Its remove and removeAt overrides only call ArrayList, so they behave
 * exactly like the inherited methods.
 */
package net.talritor.bluetti_cn.data.model

class CountryListBean : ArrayList<CountryListBeanItem>(){
    override fun remove(element: CountryListBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): CountryListBeanItem {
        return super.removeAt(index)
    }
}
