/*
 * Mutable holder with no checks; each field stays null until it is set.
 */
package info.dalmedor.navvp.WordModel;

/**
 * A dictionary word and its meaning, as stored in the FAVOURITE and RECENT tables.
 */
public class WordModel {
    private String word;
    private String meaning;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
