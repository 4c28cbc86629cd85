/*
 * Keeps the accessibility service's blocking rules in step with three database flows: active focus
 * times, the user's own blocked items and the global block list. subscribeObservers starts one
 * collector per flow on a shared single-lane IO dispatcher. On each emission a collector sorts
 * rows by their numeric type into lists and writes them onto service fields. The user and global
 * collectors each supply part of several combined fields (strict, loose, exclusion and ignored
 * lists, keywordSet), and each rebuilds those from whatever the other collector last stored, so
 * the combined values are complete only after both have emitted. mergeKeywords and
 * getHomeLauncherList are helpers for these rebuilds.
 */
package app.accessibility.detect

import android.content.Context
import android.text.TextUtils
import app.keywords.handler
import app.keywords.toKeywords
import app.keywords.toRegexPattern
import app.ui2.getHomeLauncherPackageName
import app.ui2.isValidUrl
import com.selvetix.data.model.BrowserDetails
import com.selvetix.data.model.Keyword
import com.selvetix.services.MyAccessibilityService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Merges the skip list with the content keywords whose pattern matches no adult keyword,
 * without duplicates.
 */
internal fun mergeKeywords(service: MyAccessibilityService): List<Keyword> {
    // Reads keywordSkipList, contentKeywords and adultKeywords straight from the service, so
    // callers must set those fields before calling it.
    val skipListKeywords = service.keywordSkipList
    val contentKeywords = service.contentKeywords
        .filter { keyword -> service.adultKeywords.none { runCatching { Regex(keyword.originalKeyword).matches(it.originalKeyword) }.getOrDefault(false) } }
    // Skip-list entries come first, and distinct keeps the first occurrence of each equal Keyword.
    return (skipListKeywords + contentKeywords).distinct()
}

/**
 * Returns the lower-cased home launcher package, or an empty list if there is none.
 */
internal fun getHomeLauncherList(context: Context): List<String> {
    // Locale.ROOT keeps lower-casing independent of the device language, as in the other package
    // lists here.
    val homeLauncher = getHomeLauncherPackageName(context)?.lowercase(Locale.ROOT)
    return listOfNotNull(homeLauncher)
}

/**
 * Launches three collectors that run until the service's coroutine scope is cancelled. Calling it
 * twice would start a second set that writes to the same fields.
 */
fun subscribeObservers(service: MyAccessibilityService) {
    // One lane for the collectors, so that one never rebuilds while another reads its fields; the
    // service's scope ends them when it is destroyed.
    val rules = Dispatchers.IO.limitedParallelism(1)

    // Only rows with is_active == 1 are kept; every emission replaces the whole focusTimes list.
    service.coroutineScope.launch(rules + handler) {
        service.focusTimeDao.getAll().collectLatest {
            service.focusTimes = it.filter { it.is_active == 1 }
        }
    }

    service.coroutineScope.launch(rules + handler) {
        // Builds fresh local lists on every emission, so rows deleted from the table drop out of
        // the service fields as well.
        service.userBlockedItemDao.getAll().collectLatest {

            val adultKeywords = mutableListOf<String>()
            val titleKeywords = mutableListOf<String>()

            val strictKeywordSkipList = mutableListOf<String>()
            val blockedApps = mutableListOf<String>()
            val whitelistedApps = mutableListOf<String>()
            val permittedPackages = mutableListOf<String>()
            val newlyInstalledApps = mutableListOf<String>()
            val urlWhitelist = mutableListOf<String>()

            // Rows with request_type 1 are skipped, as are rows whose value trims to fewer than 3
            // characters; for example, " ab " has a trimmed length of 2 and is ignored.
            it.filter { x -> x.request_type != 1 }
                .filter { x -> TextUtils.getTrimmedLength(x.app_id_or_keyword) >= 3 }
                .forEach { x ->

                    val keyword = x.app_id_or_keyword

                    // Type values other than 1, 2, 3, 4, 5 and 12 match no branch and are dropped
                    // silently.
                    when (x.type) {

                        1 -> {
                            if ("https://$keyword".isValidUrl()) {
                                titleKeywords.add(keyword)
                            } else adultKeywords.add(keyword)
                        }

                        2 -> {
                            blockedApps.add(keyword)
                        }

                        3 -> {
                            strictKeywordSkipList.add(keyword)
                        }

                        4 -> {
                            whitelistedApps.add(keyword)
                        }

                        5 -> {
                            newlyInstalledApps.add(keyword)
                        }

                        12 -> {
                            urlWhitelist.add(keyword)
                        }
                    }
                }

            service.adultKeywords = adultKeywords.toKeywords()
            service.titleKeywords = titleKeywords.toKeywords()
            // Lower-cased with Locale.ROOT, so later comparisons must also use lower-case text.
            service.urlWhitelist = urlWhitelist.map { s -> s.lowercase(Locale.ROOT) }
            service.keywordSkipList =
                strictKeywordSkipList.toKeywords()
            service.whitelistedPackages = whitelistedApps.map { s -> s.lowercase(Locale.ROOT) }
            // Uses the titleKeywordsExtra last written by the global collector. If that collector
            // has not emitted yet, this uses the field's existing value.
            service.strictKeywords = (service.adultKeywords + service.titleKeywords + service.titleKeywordsExtra).distinct()
            service.looseKeywords = (service.adultKeywords + service.titleKeywordsExtra).distinct()
            // Type 5 packages end up in both blockedPackages and newlyInstalledPackages. Type 2
            // packages end up only in blockedPackages.
            service.blockedPackages = blockedApps + newlyInstalledApps
            service.newlyInstalledPackages = newlyInstalledApps
            // Must run after adultKeywords and keywordSkipList are assigned above, because
            // mergeKeywords reads those fields from the service.
            service.exclusionKeywords = mergeKeywords(service)
            // reportedPackages and domainKeywords come from the global collector, which rebuilds
            // these same two fields on its own emissions.
            service.ignoredPackages = (service.whitelistedPackages + service.reportedPackages).distinct()
            service.keywordSet = (service.urlWhitelist + service.domainKeywords).distinct()
        }
    }

    service.coroutineScope.launch(rules + handler) {
        // Unlike the user collector, this one does not filter on request_type; only the length
        // check applies.
        service.globalBlockedDao.getAll().collectLatest {

            val titleKeywords = mutableListOf<String>()
            val domainKeywords = mutableListOf<String>()
            val titleKeywordsExtra = mutableListOf<String>()
            val reportedPackages = mutableListOf<String>()
            val uninstallerPackages = mutableListOf<String>()
            val widgetViewIds = mutableListOf<String>()
            val blockedUrlList = mutableListOf<String>()
            val pageTitlePatterns = mutableListOf<String>()
            val browserList = mutableListOf<String>()
            val blockedHosts = mutableListOf<String>()

            val bannedPhrases = mutableListOf<String>()
            val classNamePatterns = mutableListOf<String>()
            val urlPatterns = mutableListOf<String>()
            val blockedKeywordsList = mutableListOf<String>()
            val adultSiteList = mutableListOf<String>()
            val uninstallerClasses = mutableListOf<String>()
            val searchPatterns = mutableListOf<String>()
            val domainPatterns = mutableListOf<String>()
            val appNamePatterns = mutableListOf<String>()
            val urlKeywordPatterns = mutableListOf<String>()
            val packageKeywords = mutableListOf<String>()
            val titlePatterns = mutableListOf<String>()

            it.forEach { item ->
                val keyword = item.keyword
                // The regex form is computed for every row, but only some types store it; the
                // others store the raw keyword.
                val pattern = keyword.toRegexPattern()
                val isLongEnough = TextUtils.getTrimmedLength(item.keyword) >= 3
                if (isLongEnough) {
                    when (item.type) {
                        1 -> {
                            titleKeywordsExtra.add(keyword)
                        }

                        2 -> {
                            domainKeywords.add(pattern)
                        }

                        3 -> {
                            titleKeywords.add(keyword)
                        }

                        4 -> {
                            reportedPackages.add(pattern.lowercase(Locale.ROOT))
                        }

                        6 -> {
                            uninstallerPackages.add(pattern.lowercase(Locale.ROOT))
                        }

                        7 -> {
                            widgetViewIds.add(keyword)
                        }

                        8 -> {
                            blockedUrlList.add(pattern)
                        }

                        9 -> {
                            pageTitlePatterns.add(pattern)
                        }

                        10 -> {
                            browserList.add(keyword)
                        }

                        11 -> {
                            blockedHosts.add(pattern)
                        }

                        13 -> {
                            bannedPhrases.add(pattern)
                        }

                        14 -> {
                            classNamePatterns.add(keyword.lowercase(Locale.ROOT))
                        }

                        17 -> {
                            urlPatterns.add(pattern)
                        }

                        18 -> {
                            blockedKeywordsList.add(pattern)
                        }

                        19 -> {
                            adultSiteList.add(pattern)
                        }

                        20 -> {
                            uninstallerClasses.add(keyword)
                        }

                        21 -> {
                            searchPatterns.add(keyword)
                        }

                        22 -> {
                            domainPatterns.add(keyword)
                        }

                        23 -> {
                            appNamePatterns.add(keyword)
                        }

                        24 -> {
                            urlKeywordPatterns.add(keyword)
                        }

                        25 -> {
                            packageKeywords.add(keyword)
                        }

                        26 -> {
                            titlePatterns.add(keyword)
                        }
                    }
                }
            }
            // Type 3 rows become contentKeywords, not service.titleKeywords. The strict list below
            // takes titleKeywords from the user collector.
            service.titleKeywordsExtra = titleKeywordsExtra.toKeywords()
            // Type 6 rows are the uninstaller apps' package patterns.
            service.uninstallerPackages = uninstallerPackages
            service.uninstallKeywords = uninstallerPackages
            service.domainKeywords = domainKeywords
            service.reportedPackages = reportedPackages
            service.contentKeywords = titleKeywords.toKeywords()
            // Rebuilt here as well as in the user collector, so whichever flow emits last leaves
            // both halves combined.
            service.strictKeywords = (service.adultKeywords + service.titleKeywords + service.titleKeywordsExtra).distinct()
            service.looseKeywords = (service.adultKeywords + service.titleKeywordsExtra).distinct()
            service.ignoredPackages = (service.whitelistedPackages + service.reportedPackages).distinct()
            // Runs after contentKeywords is assigned, because mergeKeywords filters that field
            // against adultKeywords.
            service.exclusionKeywords = mergeKeywords(service)
            service.classNamePatterns = classNamePatterns
            service.widgetViewIds = widgetViewIds
            service.blockedUrls = blockedUrlList
            service.blockedKeywordsList = blockedKeywordsList
            service.adultSiteList = adultSiteList
            // Entries look like "<package>:id/<view id>"; the package part must not be empty
            service.browsers = browserList.mapNotNull { entry ->
                val t = entry.split(":id/").firstOrNull()
                if (t == null || t.isEmpty()) {
                    null
                } else {
                    var result = entry
                    // For this one package, the stored view id is replaced by the platform's
                    // search field id, whatever id the row gave.
                    if (t == "com.netflix.mediaclient") {
                        result = "android:id/search_src_text"
                    }
                    BrowserDetails(t, result)
                }
            }
            // Derived after browsers is assigned, so the package names match the entries kept by
            // mapNotNull.
            service.browserPackageNames = service.browsers.map { b -> b.packageName }
            service.uninstallerClasses = uninstallerClasses
            // A fixed entry is appended after the database patterns on every emission.
            service.searchPatterns = searchPatterns + listOf("1.2.62")
            service.domainPatterns = domainPatterns
            service.appNamePatterns = appNamePatterns
            service.urlKeywordPatterns = urlKeywordPatterns
            service.packageKeywords = packageKeywords
            service.titlePatterns = titlePatterns
            // Recomputed because domainKeywords changed above; urlWhitelist comes from the user
            // collector.
            service.keywordSet = (service.urlWhitelist + service.domainKeywords).distinct()
            // When there is no home launcher package, getHomeLauncherList returns an empty list
            // and nothing is added.
            service.bannedPhrases = bannedPhrases + getHomeLauncherList(service)
            service.blockedHosts = blockedHosts
            service.pageTitlePatterns = pageTitlePatterns
            service.urlPatterns = urlPatterns
        }
    }

}
