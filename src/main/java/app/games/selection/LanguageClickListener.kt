package app.games.selection

import com.torvatix.model.Language

/** The host of a language row of [MixedItemAdapter] (kind 3): a tapped language. */
interface LanguageClickListener {
    fun onLanguageClick(language: Language)
}
