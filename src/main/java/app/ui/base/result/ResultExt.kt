package app.ui.base.result

/** Kotlin form of [ResultKt.getOrNull] (the extension callers import). */
fun <T> Result2<out T>.getOrNull(): T? = ResultKt.getOrNull(this)
