package models

/**
 * One onboarding page: a text page (title, description, image) or, when hasAd, a native ad page.
 */
data class OnboardingPage(
    val title: String,
    val description: String,
    val imageRes: Int,
    val hasAd: Boolean
)
