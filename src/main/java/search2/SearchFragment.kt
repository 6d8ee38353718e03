/*
 * Runs a search screen that switches between a keyword chip list, a live suggestion list and a
 * result fragment placed in the activity's result container. Typed submits, keyword taps and
 * suggestion taps all go through performSearch. It either saves a country command, reopens
 * suggestions for an empty query, or calls showResults, which sets state 4 and replaces the result
 * fragment. The view model's search state is the one switch the observer reads to toggle the lists
 * and the title, while the searching flag decides whether incoming suggestions are shown. Back
 * presses arrive over EventBus and end in resetSearch, sometimes after a rewarded ad, and EventBus
 * registration spans onCreate to onDestroy.
 */
package search2

import app.ui.BaseFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.ads.AdError
import com.obralio.bestringtone.ringtonesfree.R
import com.obralio.bestringtone.ringtonesfree.TpMetricsLoggerHelper
import ads.manager.AdManager
import ads.manager.FullScreenAdCallback
import app.binding.SearchListBinding
import app.di.LayoutIdsB
import com.obralio.bestringtone.ringtonesfree.R.string as StringIds2
import app.di.ViewIds
import app.preferences.RingtonePreferences
import app.ui.BaseActivity
import app.ui.adapter.KeywordAdapter
import app.ui.adapter.SuggestionAdapter
import app.iap.AppLogger
import app.util.AppUtils
import app.util.makeGone
import app.util.makeVisible
import app.util.setVisibleOrGone
import app.util.setOnSingleClickListener
import com.obralio.bestringtone.ringtonesfree.country.CountryPreferences
import app.event.BackPressedEvent
import app.event.RefreshSearchEvent
import search.repository.SuggestRepository
import com.obralio.bestringtone.ringtonesfree.service.AnalyticsHelper
import com.obralio.bestringtone.ringtonesfree.ui.main.MainActivity
import com.obralio.bestringtone.ringtonesfree.ui.search.SearchViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType

import java.util.Locale

import javax.inject.Inject

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchFragment : BaseFragment<SearchListBinding, SearchViewModel>() {
    @Inject
    lateinit var appRepository: RingtonePreferences

    /**
     * Used by closeWithAd to show a rewarded ad before the search is cleared.
     */
    @Inject
    lateinit var adManager: AdManager

    /**
     * Created in initViews, so setupListeners and observeData must run after initViews or they hit
     * an uninitialized lateinit.
     */
    private lateinit var adapterKeyword: KeywordAdapter
    private var suggestionAdapter: SuggestionAdapter? = null
    /**
     * The SearchView's inner text field, looked up in initViews; several listeners dereference it
     * with !!, so they depend on that lookup having run.
     */
    private var searchInput: SearchView.SearchAutoComplete? = null
    /**
     * Set when the user taps or types, and cleared by showResults and suggestion taps; state 3
     * changes views only while it is true, and the suggestions observer shows the list only while
     * it is true.
     */
    private var searching = false
    private val viewModel by viewModels<SearchViewModel>()
    /**
     * The last committed query; showResults prefers it over its keyword argument when filling the
     * text field.
     */
    private var query: String = ""
    /**
     * Starts true and is set false only in showResults; closeWithAd reads it to skip the ad when
     * no results have been shown.
     */
    private var isHomeShowing = true

    private fun observeSuggestionState() {
        viewModel.searchStateLive.observe(viewLifecycleOwner) {state ->
            // State 4 shows the search results, 2 and 3 the suggestion list, any other value the keyword list
            when (state) {
                2 -> {
                    binding.tvSuggestion.text = resources.getString(StringIds2.suggestionsTitle)
                    makeVisible(binding.tvSuggestion)
                    makeGone(binding.searchContainer)
                    setKeywordListVisible(false)
                    setSuggestionListVisible(true)
                }

                3 -> {
                    // When searching is false, for example after showResults cleared it, a state 3
                    // update leaves the result views as they are.
                    if(searching){
                        makeGone(binding.searchContainer)
                        makeVisible(binding.tvSuggestion)
                        binding.tvSuggestion.text = resources.getString(StringIds2.searchingTitle)
                        setSuggestionListVisible(true)
                        setKeywordListVisible(false)
                    }
                }

                // The results state hides both lists and the title so the result fragment's
                // container is what remains visible.
                4 -> {
                    makeVisible(binding.searchContainer)
                    setBackButtonVisible(true)
                    makeGone(binding.tvSuggestion)
                    setKeywordListVisible(false)
                    setSuggestionListVisible(false)
                }

                else -> {
                    makeVisible(binding.tvSuggestion)
                    binding.tvSuggestion.text = resources.getString(StringIds2.keywordsTitle)
                    makeGone(binding.searchContainer)
                    setKeywordListVisible(true)
                    setSuggestionListVisible(false)
                }
            }
        }
    }
    private fun setKeywordListVisible(visible: Boolean) {
        binding.listKeyword.setVisibleOrGone(visible)
    }

    private fun setSuggestionListVisible(visible: Boolean) {
        binding.listSuggestion.setVisibleOrGone(visible)
    }

    /**
     * Restoring the search runs before the adapters are built, so any search it starts is handled
     * by the null-safe calls in performSearch.
     */
    override fun initViews() {
        restoreSearchState()
        adapterKeyword = KeywordAdapter()
        with(binding.listKeyword) {
            // Flexbox rows that wrap, so keyword chips flow onto new lines instead of scrolling
            // sideways.
            this.layoutManager = FlexboxLayoutManager(this@SearchFragment.context).apply {
                flexDirection = 0
                justifyContent = 0
                alignItems = 0
                flexWrap = 1
            }
            this.adapter = adapterKeyword

        }
        // The !! throws if the SearchView layout has no view with this id.
        searchInput = binding.searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)!!
        suggestionAdapter = SuggestionAdapter(requireContext(), viewModel)
        with(binding.listSuggestion) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = suggestionAdapter
        }

    }

    /**
     * Prefers searchName over launcherSearchName and returns early when both are empty; only the
     * value "search_calling" starts a search, for example sets the query to "Calling" and runs
     * performSearch("Calling", false), while any other value does nothing.
     */
    private fun restoreSearchState() {
        if (mainViewModel.searchName().isEmpty() && mainViewModel.launcherSearchName().isNullOrEmpty()) return

        val query =
            if (mainViewModel.searchName().isEmpty()) mainViewModel.launcherSearchName() ?: ""
            else mainViewModel.searchName()

        when (query) {
            "search_calling" -> {
                this.query = "Calling"
                binding.searchView.setQuery("Calling", false)
                performSearch("Calling", false)
            }
        }
    }

    /**
     * Looks the result fragment up by the tag that showResultFragment uses; when none exists this
     * is a no-op, and the removal commits asynchronously.
     */
    private fun removeResultFragment() {
        val fragmentManager =
            requireActivity().supportFragmentManager
        val oldResult =
            fragmentManager.findFragmentByTag("SEARCH_RESULT_TAG")
        if (oldResult != null) {
            val transaction =
                fragmentManager.beginTransaction().remove(oldResult)
            transaction.commit()
        }
    }

    /**
     * Cancels any pending suggestion job first so late suggestion results do not arrive after the
     * search. A country command is saved and the method returns without searching: "Set Country=
     * us " lowercases to "set country= us ", the prefix is removed to " us ", and trimming and
     * uppercasing give "US".
     */
    private fun performSearch(keySearch: String, isSuggestion: Boolean) {
        suggestionAdapter?.searchJob?.cancel()
        if (!isSuggestion) query = keySearch
        if (keySearch.lowercase(Locale.ROOT).startsWith("set country=")
            && keySearch.lowercase(Locale.ROOT).contains("set country=")
        ) {
            val country = keySearch.lowercase(Locale.getDefault()).replace("set country=", "")
            val countryPreferences = CountryPreferences.getInstance(requireActivity())
            countryPreferences.saveCountry(country.uppercase(Locale.ROOT).trim { it <= ' ' })
            Toast.makeText(
                requireActivity(), "Set country success " + CountryPreferences
                    .getInstance(requireActivity()).country(), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Suggestions are disabled before the search text is set, so the text change that
        // showResults causes does not run the filter again.
        mainViewModel.setSuggestionEnabled(false)

        // An empty query reopens the suggestion mode: suggestions are re-enabled, the field gets
        // focus, the current text is filtered and the keyboard is shown.
        if (keySearch.isEmpty()) {
            mainViewModel.setSuggestionEnabled(true)
            binding.searchView.setFocusable(true)
            makeVisible(binding.btnBack)
            binding.searchView.requestFocus()
            suggestionAdapter?.getFilter()?.filter(searchInput!!.text)
            activity?.let { (it as BaseActivity<*, *>).showSoftKeyboard(searchInput!!) }
        } else {
            showResults(keySearch)
        }
    }

    /**
     * Goes to the home tab only when no fragment sits in the result container and the back button
     * is hidden; any other case closes the search through closeWithAd.
     */
    private fun handleBackPressed() {
        activity?.let {
            if (it.supportFragmentManager.findFragmentById(ViewIds.searchResultContainer) == null
                && binding.btnBack.visibility != View.VISIBLE
            ) {
                (it as MainActivity).selectHomeTab()
            } else {
                closeWithAd()
            }
        }
    }

    /**
     * Before results exist the search resets at once. Otherwise app-open ads are turned off and
     * the last ad time zeroed before the rewarded ad is requested, and each of the three callbacks
     * calls resetSearch, so the screen clears whether the ad is dismissed, fails or is not shown.
     */
    private fun closeWithAd() {
        suggestionAdapter?.searchJob?.cancel()
        if (isHomeShowing) {
            resetSearch()
        } else {
            adSettings.appOpenEnabled = false
            adSettings.lastAdTime = 0
            adManager.showRewardedAd(requireActivity(),
                    UIType.SEARCH,
                    object : FullScreenAdCallback() {
                        override fun onAdDismissed() {
                            super.onAdDismissed()
                            resetSearch()
                        }

                        override fun onAdFailedToShow(adError: AdError) {
                            super.onAdFailedToShow(adError)
                            resetSearch()
                        }

                        override fun onAdNotShown() {
                            super.onAdNotShown()
                            resetSearch()
                        }
                    })
        }
    }

    /**
     * Suggestions are disabled before the text is cleared, so the clearing text change does not
     * refilter; state 1 brings back the keyword list through the observer's default branch.
     */
    private fun resetSearch() {
        setBackButtonVisible(false)
        viewModel.searchState.setValue(1)
        mainViewModel.setSuggestionEnabled(false)
        removeResultFragment()
        setSearchText("")
    }

    /**
     * With the back button shown the panel loses its left padding; with it hidden, 16dp of left
     * padding takes its place.
     */
    private fun setBackButtonVisible(visible: Boolean) {
        if (visible) {
            binding.btnBack.visibility = View.VISIBLE
            binding.panelLayout.setPadding(0, 0, 0, 0)
        } else if (!visible) {
            binding.btnBack.visibility = View.GONE
            binding.panelLayout.setPadding(AppUtils.dpToPx(resources, 16.0f), 0, 0, 0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupListeners() {

        val closeButton =
            binding.searchView.findViewById<View>(R.id.search_close_btn)
        // Suggestions are switched off and back on around focusing and showing the keyboard, so
        // the final setText("") reaches onQueryTextChange with suggestions enabled and refilters
        // on empty text.
        closeButton.setOnClickListener {
            mainViewModel.setSuggestionEnabled(false)
            searchInput?.requestFocus()
            activity?.let { (it as BaseActivity<*, *>).showSoftKeyboard(searchInput!!) }
            mainViewModel.setSuggestionEnabled(true)
            searchInput?.setText("")
        }
        binding.btnBack.setOnSingleClickListener {
            closeWithAd()
        }


        // Expanding the view also drops any stored suggestion, so the next query is treated as
        // fresh input.
        binding.searchView.setOnClickListener {
            binding.searchView.isIconified = false
            setBackButtonVisible(true)
            SuggestRepository.clearLastSuggestion()
            binding.searchView.requestFocus()
            activity?.let { (it as BaseActivity<*, *>).showSoftKeyboard(searchInput!!) }
            searching = true
            setBackButtonVisible(true)
            suggestionAdapter!!.getFilter().filter(searchInput!!.text)
        }

        // Show the suggestions when the user touches the search text
        searchInput!!.setOnTouchListener(View.OnTouchListener setOnTouchListener@{ _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.searchView.requestFocus()
                setBackButtonVisible(true)
                mainViewModel.setSuggestionEnabled(true)
                searching = true
                suggestionAdapter!!.getFilter().filter(searchInput!!.text)
            }
            // Returning false lets the field's own touch handling, such as cursor placement, go
            // on.
            false
        })
        // A keyword tap searches with the type "search_trend" and records the tapped name as the
        // committed query.
        adapterKeyword.onKeywordClick = {
            query = it.name.toString()
            mainViewModel.setSearchType("search_trend")
            performSearch(query, false)
        }

        // The click gives an index; a null lookup is ignored. Otherwise the suggestion is stored
        // as the last one and searching is cleared so the suggestion list stays hidden, and
        // performSearch is passed true so it does not assign the query itself.
        suggestionAdapter?.onIndexClick = {
            val suggestion = suggestionAdapter?.getSuggestion(it)
            if (suggestion != null) {
                SuggestRepository.setLastSuggestion(suggestion)
                query = suggestion.name
                searching = false
                mainViewModel.setSearchType("suggestion")
                performSearch(query, true)
            }


        }

        // Fills the field and puts the cursor at the end without searching; the text change
        // refilters if suggestions are enabled.
        suggestionAdapter?.onSuggestionClick = {
            searchInput?.setText(it.name)
            searchInput?.setSelection(it.name.length)
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Empty submits are ignored. A typed submit clears any stored suggestion and searches
            // with the type "keyword"; returning false keeps the SearchView's default submit
            // behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (TextUtils.isEmpty(query)) {
                    return false
                }
                mainViewModel.setSuggestionEnabled(false)
                SuggestRepository.clearLastSuggestion()
                this@SearchFragment.query = query
                mainViewModel.setSearchType("keyword")
                performSearch(query, false)
                return false
            }

            // Every text change removes a shown result fragment, but filtering runs only while
            // suggestions are enabled, which the code switches off before it sets the text itself.
            override fun onQueryTextChange(newText: String): Boolean {
                removeResultFragment()
                if (mainViewModel.isSuggestionEnabled()) {
                    searching = true
                    suggestionAdapter!!.getFilter().filter(newText)
                }
                return false
            }
        })
        observeSuggestionState()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeData() {
        viewModel.keywords.observe(viewLifecycleOwner) {
            adapterKeyword.setKeywords(it!!)
            adapterKeyword.notifyDataSetChanged()
        }

        viewModel.suggestions.observe(viewLifecycleOwner){
            AppLogger.log("jo park 3 $it")
            // Visibility follows searching, so suggestions that arrive after results are shown
            // stay hidden.
            binding.listSuggestion.setVisibleOrGone(searching)
            suggestionAdapter?.replaceSuggestions(it!!)
        }
    }

    /**
     * Clearing focus after setting the text leaves the field unfocused with the cursor at the end.
     */
    private fun setSearchText(keyword: String) {
        searchInput?.setText(keyword)
        searchInput?.setSelection(keyword.length)
        binding.searchView.clearFocus()
    }

    /**
     * Uses the activity's fragment manager with the same tag that removeResultFragment looks up,
     * so a new search replaces the old result fragment.
     */
    private fun showResultFragment(keyword: String) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.searchResultContainer,
                SearchResultFragment.newInstance(keyword),
                "SEARCH_RESULT_TAG"
            )
            .commit()
    }

    /**
     * The state is set to 4 before the fragment transaction, so the result views are visible when
     * the fragment is attached.
     */
    private fun showResults(keyword: String) {
        if (query.isNotEmpty()) setSearchText(query) else setSearchText(keyword)
        isHomeShowing = false
        searching = false
        viewModel.searchState.setValue(4)
        showResultFragment(keyword)
    }

    @Subscribe
    fun onRefreshSearchEvent(event: RefreshSearchEvent) {
        resetSearch()
    }

    override fun onResume() {
        super.onResume()
        tracker.sendGoToScreenEvent(ScreenName.SEARCH)
        TpMetricsLoggerHelper.recordEventGoToScreen(ScreenName.SEARCH)
        AnalyticsHelper.logScreen("SearchScreen")
    }

    @Subscribe
    fun onBackPressedEvent(event: BackPressedEvent) {
        // Skipped when another handler already took the event or this fragment is hidden, so only
        // the visible search screen reacts.
        if (event.isHandled() || !isVisible) return
        handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from creation to destruction, so events can arrive while no view
        // exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId() = LayoutIdsB.fragmentSearch

    companion object {

    }
}
