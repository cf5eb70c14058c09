/*
 * Names the language options; LanguageManager starts with COSTUM selected.
 */
package de.syvavel.LanguageManager;

public enum Language {
	GERMAN,
	COSTUM
}
