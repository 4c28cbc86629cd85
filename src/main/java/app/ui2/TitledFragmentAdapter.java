/*
 * ViewPager2 adapter that keeps fragments and their titles in two parallel lists filled by
 * addFragment. createFragment and getPageTitle read the same position from those lists, and
 * getItemCount is the fragment count. Pages exist only for fragments added through addFragment.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TitledFragmentAdapter extends FragmentStateAdapter {
	/**
	 * Index i here pairs with index i in titles, and only addFragment appends to either list.
	 */
	private final ArrayList<Fragment> fragments;
	private final ArrayList<String> titles;
	
	public TitledFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
		super(fragmentManager, lifecycle);
		Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
		Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
		this.fragments = new ArrayList();
		this.titles = new ArrayList();
	}
	
	@Override
	public Fragment createFragment(int index) {
		// Returns the stored instance rather than a new one, and an index past the list throws
		// IndexOutOfBoundsException.
		Fragment item = this.fragments.get(index);
		Intrinsics.checkNotNullExpressionValue(item, "fragmentList[position]");
		return item;
	}
	
	public final void addFragment(Fragment fragment, String title) {
		Intrinsics.checkNotNullParameter(fragment, "fragment");
		Intrinsics.checkNotNullParameter(title, "title");
		this.fragments.add(fragment);
		// Both lists grow together, keeping their lengths equal so every page has a title.
		this.titles.add(title);
	}
	
	public final String getPageTitle(int position) {
		String item = this.titles.get(position);
		Intrinsics.checkNotNullExpressionValue(item, "fragmentTitleList[position]");
		return item;
	}
	
	@Override
	public int getItemCount() {
		return this.fragments.size();
	}
}
