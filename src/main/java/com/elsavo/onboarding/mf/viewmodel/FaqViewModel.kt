/*
 * Holds the Compose-observable state for an FAQ screen and an email-domain list, and fills both
 * from FIOnBoardingRepository inside viewModelScope coroutines. Each FAQ fetch returns one full
 * list, which fetchFAQ filters down to a single FAQCategory and copies into _itemsState, while the
 * unfiltered list goes back to the repository. resetFaq decides whether that refetch is needed by
 * checking the category of the first shown entry. Email domains come from fetchEmailDomains, which
 * falls back to a built-in list when the fetch errors. The raw FIDataState of each fetch is
 * published separately, so the UI can react to the outcome as well as to the lists.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.mutualfund.services.network.response.EmailDomains
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.launch

/**
 * Every fetch and every update of stored FAQ or domain data goes through repo.
 */
class FaqViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {
    /**
     * Snapshot state list, so adds, clears and element replacements recompose readers of
     * itemsState.
     */
    private val _itemsState = mutableStateListOf<FAQ>()

    /**
     * Same list instance as _itemsState, exposed read-only, so callers see every change made
     * through the backing field.
     */
    val itemsState: List<FAQ> = _itemsState

    /**
     * Declared var but only mutated in place; domainState holds this instance, so reassigning the
     * field would leave domainState on the old list.
     */
    private var _domainState = mutableStateListOf<String>()

    val domainState: List<String> = _domainState

    // Fallback domains shown when the domain list cannot be fetched
    private var domainList: EmailDomains = EmailDomains(
        domains = listOf(
            "gmail.com",
            "yahoo.com",
            "yahoo.co.in",
            "hotmail.com",
            "rediffmail.com",
            "outlook.com",
            "yahoo.in",
        )
    )

    /**
     * Null until the first FAQ fetch returns, then set for every outcome, including ones that
     * leave itemsState unchanged.
     */
    val faqResponse = mutableStateOf<FIDataState<List<FAQ>>?>(null)

    val domainResponse = mutableStateOf<FIDataState<EmailDomains>?>(null)

    /**
     * The size check only skips a clear that would change nothing; the repository's FAQ data is
     * left alone, unlike clearFaqItem.
     */
    private fun clearItem() {
        if (_itemsState.size > 0) {
            _itemsState.clear()
        }
    }

    /**
     * Mutates each entry's flag in place instead of replacing entries as onItemClicked does, so
     * the list itself receives no write.
     */
    fun clearExpandedItems() {
        _itemsState.forEach {
            it.isExpanded = false
        }
    }

    /**
     * Clears only the repository's FAQ data; entries already in itemsState remain.
     */
    fun clearFaqItem() {
        repo.clearFaq()
    }

    /**
     * On Success the list is replaced with the fetched domains, which are also passed to the
     * repository. On Error the list is replaced with the fallback domains. Any other
     * state leaves the list untouched.
     */
    fun fetchEmailDomains() {
        // The lists change only when this coroutine resumes, some time after the method returns.
        viewModelScope.launch {
            val res = repo.fetchDomainList()
            domainResponse.value = res
            if (res is FIDataState.Success) {
                _domainState.clear()
                val emailDoamins = res.data
                // The repository receives the fetched domains only; the fallback list is never
                // passed to it.
                repo.updateEmailDomain(emailDoamins)
                _domainState.addAll(emailDoamins.domains)
            } else if (res is FIDataState.Error) {
                _domainState.clear()
                _domainState.addAll(domainList.domains)
            }
        }
    }

    /**
     * Fetches the full FAQ list whatever the category and keeps only entries whose category equals
     * item. Only EmailPassword clears the list first; every other category appends, so callers
     * wanting a fresh list clear beforehand, as resetFaq does. Example: with itemsState empty and
     * data holding 3 Pan and 2 Kyc entries, fetchFAQ(Kyc) leaves the 2 Kyc entries. A non-Success
     * result changes only faqResponse.
     */
    fun fetchFAQ(item: FAQCategory) {
        viewModelScope.launch {
            val res = repo.fetchFAQ()
            faqResponse.value = res
            // A State's value property cannot be smart cast, so the next line casts explicitly; at
            // this point it holds the same object as res.
            if (faqResponse.value is FIDataState.Success) {
                val data = (faqResponse.value as FIDataState.Success<List<FAQ>>).data
                // A successful but empty list clears the repository's FAQ data and leaves
                // itemsState as it was.
                if (data.isNotEmpty()) {
                    if (item == FAQCategory.EmailPassword) {
                        clearItem()
                        _itemsState.addAll(data.filter { it.category == FAQCategory.EmailPassword })
                    } else if (item == FAQCategory.Email) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Email })
                    } else if (item == FAQCategory.EmailOtp) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.EmailOtp })
                    } else if (item == FAQCategory.Mobile) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Mobile })
                    } else if (item == FAQCategory.MobileOtp) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.MobileOtp })
                    } else if (item == FAQCategory.Pan) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Pan })
                    } else if (item == FAQCategory.Kyc) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Kyc })
                    } else if (item == FAQCategory.Facta) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Facta })
                    } else if (item == FAQCategory.Nominee) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Nominee })
                    } else if (item == FAQCategory.BankDetails) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.BankDetails })
                    } else if (item == FAQCategory.Address) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Address })
                    } else if (item == FAQCategory.ConfirmDetails) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.ConfirmDetails })
                    } else if (item == FAQCategory.Torvenor) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.Torvenor })
                    } else if (item == FAQCategory.ESign) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.ESign })
                    } else if (item == FAQCategory.TwoFactorAuth) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.TwoFactorAuth })
                    } else if (item == FAQCategory.DocumentUpload) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.DocumentUpload })
                    } else if (item == FAQCategory.SetPassword) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.SetPassword })
                    } else if (item == FAQCategory.EquityNominee) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.EquityNominee })
                    } else if (item == FAQCategory.SegmentSelection) {
                        _itemsState.addAll(data.filter { it.category == FAQCategory.SegmentSelection })
                    }
                    // Stores the full unfiltered list, also for a category with no branch above,
                    // which adds nothing to itemsState.
                    repo.updateFaq(data)
                } else {
                    repo.clearFaq()
                }
            }
        }
    }

    /**
     * itemId is a list index, so a value outside 0 until itemsState.size throws
     * IndexOutOfBoundsException. Putting a copy with isExpanded flipped at that index is a write
     * to the snapshot list, which notifies the UI.
     */
    fun onItemClicked(itemId: Int) {
        _itemsState[itemId] = itemsState[itemId].copy(isExpanded = !_itemsState[itemId].isExpanded)
    }

    /**
     * Refetches only when the first displayed item belongs to a different category, so asking
     * again for the category already shown does nothing. An empty list counts as a different
     * category and triggers a fetch. A category with no branch here is
     * ignored.
     */
    fun resetFaq(category: FAQCategory) {
        // clearItem runs before fetchFAQ's coroutine starts, so the list stays empty until the
        // fetch succeeds. Example: with Pan entries shown, resetFaq(Kyc) empties the list, which
        // later holds the Kyc entries; a second resetFaq(Kyc) then finds Kyc first and does
        // nothing. If the fetch yields no Kyc entries, the list stays empty and each later call
        // fetches again.
        if (category == FAQCategory.EmailPassword) {
            if (itemsState.firstOrNull()?.category != FAQCategory.EmailPassword) {
                clearItem()
                fetchFAQ(FAQCategory.EmailPassword)
            }
        } else if (category == FAQCategory.Email) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Email) {
                clearItem()
                fetchFAQ(FAQCategory.Email)
            }
        } else if (category == FAQCategory.EmailOtp) {
            if (itemsState.firstOrNull()?.category != FAQCategory.EmailOtp) {
                clearItem()
                fetchFAQ(FAQCategory.EmailOtp)
            }
        } else if (category == FAQCategory.Mobile) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Mobile) {
                clearItem()
                fetchFAQ(FAQCategory.Mobile)
            }
        } else if (category == FAQCategory.MobileOtp) {
            if (itemsState.firstOrNull()?.category != FAQCategory.MobileOtp) {
                clearItem()
                fetchFAQ(FAQCategory.MobileOtp)
            }
        } else if (category == FAQCategory.Pan) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Pan) {
                clearItem()
                fetchFAQ(FAQCategory.Pan)
            }
        } else if (category == FAQCategory.Kyc) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Kyc) {
                clearItem()
                fetchFAQ(FAQCategory.Kyc)
            }
        } else if (category == FAQCategory.Facta) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Facta) {
                clearItem()
                fetchFAQ(FAQCategory.Facta)
            }
        } else if (category == FAQCategory.Nominee) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Nominee) {
                clearItem()
                fetchFAQ(FAQCategory.Nominee)
            }
        } else if (category == FAQCategory.EquityNominee) {
            if (itemsState.firstOrNull()?.category != FAQCategory.EquityNominee) {
                clearItem()
                fetchFAQ(FAQCategory.EquityNominee)
            }
        } else if (category == FAQCategory.SegmentSelection) {
            if (itemsState.firstOrNull()?.category != FAQCategory.SegmentSelection) {
                clearItem()
                fetchFAQ(FAQCategory.SegmentSelection)
            }
        } else if (category == FAQCategory.BankDetails) {
            if (itemsState.firstOrNull()?.category != FAQCategory.BankDetails) {
                clearItem()
                fetchFAQ(FAQCategory.BankDetails)
            }
        } else if (category == FAQCategory.Address) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Address) {
                clearItem()
                fetchFAQ(FAQCategory.Address)
            }
        } else if (category == FAQCategory.ConfirmDetails) {
            if (itemsState.firstOrNull()?.category != FAQCategory.ConfirmDetails) {
                clearItem()
                fetchFAQ(FAQCategory.ConfirmDetails)
            }
        } else if (category == FAQCategory.Torvenor) {
            if (itemsState.firstOrNull()?.category != FAQCategory.Torvenor) {
                clearItem()
                fetchFAQ(FAQCategory.Torvenor)
            }
        } else if (category == FAQCategory.ESign) {
            if (itemsState.firstOrNull()?.category != FAQCategory.ESign) {
                clearItem()
                fetchFAQ(FAQCategory.ESign)
            }
        } else if (category == FAQCategory.TwoFactorAuth) {
            if (itemsState.firstOrNull()?.category != FAQCategory.TwoFactorAuth) {
                clearItem()
                fetchFAQ(FAQCategory.TwoFactorAuth)
            }
        } else if (category == FAQCategory.DocumentUpload) {
            if (itemsState.firstOrNull()?.category != FAQCategory.DocumentUpload) {
                clearItem()
                fetchFAQ(FAQCategory.DocumentUpload)
            }
        } else if (category == FAQCategory.SetPassword) {
            if (itemsState.firstOrNull()?.category != FAQCategory.SetPassword) {
                clearItem()
                fetchFAQ(FAQCategory.SetPassword)
            }
        }
    }
}
