/*
 * Joins added texts with per-item delimiters, skipping texts that StringUtils.isEmptyResponse
 * treats as empty. Each add call appends an Element, and build() walks them once, writing each
 * non-empty text with its own delimiter when the next non-empty text is found and writing the last
 * one bare.
 */
package com.galvatro.main.galvatro.utils;

import java.util.ArrayList;
import java.util.List;

public final class JoinStringBuilder {

    private final List<Element> elementsList = new ArrayList<>();

    public static final String COMMA_DELIMITER = ", ";

    public static JoinStringBuilder newInstance() {
        return new JoinStringBuilder();
    }

    public JoinStringBuilder add(String text, String delimiter) {
        elementsList.add(Element.newInstance(text, delimiter));
        return this;
    }

    public JoinStringBuilder addWithComma(String text) {
        elementsList.add(Element.newInstance(text, COMMA_DELIMITER));
        return this;
    }

    public JoinStringBuilder add(String text) {
        return add(text, "");
    }

    public String build() {
        StringBuilder stringBuilder = new StringBuilder();
        // Index of the latest non-empty element; its text and delimiter are written only once a
        // later non-empty text turns up.
        int nextIndex = -1;

        for (int i = 0; i < elementsList.size(); i++) {
            String text = elementsList.get(i).getText();

            if (!StringUtils.isEmptyResponse(text)) {
                // Trace for "a", "", "c" added with commas: "a" waits, "" writes nothing, and "c"
                // writes "a, " and then itself as the last element, giving "a, c".
                if (nextIndex >= 0) {
                    stringBuilder.append(elementsList.get(nextIndex).join());
                    stringBuilder.append(getResult(i, i));
                } else if (elementsList.size() == 1 || elementsList.size() - 1 == i) {
                    stringBuilder.append(text);
                }

                nextIndex = i;
            } else {
                // An empty last element still ends the output with the pending text, without its
                // delimiter: "a", "" gives "a".
                if (nextIndex >= 0) {
                    stringBuilder.append(getResult(i, nextIndex));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the text at nextIndex only when i is the final element, otherwise an empty string.
     */
    private String getResult(int i, int nextIndex) {
        return i == elementsList.size() - 1
                ? "" + elementsList.get(nextIndex).getText()
                : "";
    }

    private static class Element {

        private final String text;
        private final String delimiter;

        private Element(String text, String delimiter) {
            this.text = text;
            this.delimiter = delimiter;
        }

        static Element newInstance(String text, String delimiter) {
            return new Element(text, delimiter);
        }

        public String join() {
            return text + delimiter;
        }

        @Override
        public String toString() {
            return "Element{" +
                    "text='" + getText() + '\'' +
                    ", delimiter='" + getDelimiter() + '\'' +
                    '}';
        }

        public String getText() {
            return text;
        }

        public String getDelimiter() {
            return delimiter;
        }
    }
}
