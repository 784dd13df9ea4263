/*
 * Holds parallel string arrays, read with one shared index, and builds multiple-choice rounds from
 * them. The constructor stores or truncates the input arrays into static fields, so all instances
 * share the latest word set and counter. Each round, the public GenerateNextQaWords picks the
 * correct entry and GenerateSomeQaWords maps the question type to a question array and an answer
 * array. CollectAnswers then fills the answer slots with distinct random wrong words and puts the
 * correct one in a random slot. Callers read the question, the answers and the correct slot
 * through the getters.
 */
package com.yahoo.bastrakov.coba_chim;

import java.util.Arrays;
import java.util.Random;

public class WordCollectorArr {
    /**
     * Static, so building a new instance replaces these for every other instance too.
     */
    private static String[] arrCode;
    private static String[] arrLatin;
    private static String[] arrPerGrp;
    private static String[] arrMass;
    private static String[] arrName;
    private static String[] arrFormula;

    private Random random = new Random();

    /**
     * Number of usable entries: the input length, or maxWords when that is not larger; every
     * random index is drawn below it.
     */
    private static int wordCounter = 0;
    private static int lastUsedInt = -1;

    private String question;
    /**
     * Seven slots, but a round may fill fewer; unused slots keep earlier words, and
     * FindNextWrongWord still checks against them.
     */
    private String[] answerArray = new String[7];
    private int[] answerArrayIndex = new int[7];

    /**
     * Index of the word FindNextWrongWord last returned, read by CollectAnswers to record it in
     * answerArrayIndex.
     */
    private int tempRndIndex = -1;
    /**
     * Slot in answerArray holding the correct answer, as opposed to rightAnswerIndexInArray, which
     * is the entry's index in the word arrays.
     */
    private int rightAnswerIndex = -1;
    private int rightAnswerIndexInArray = -1;

    private int wordsCount = 300;

    public WordCollectorArr(String[] inArrCode, String[] inArrLatin,
                         String[] inArrPerGrp, String[] inArrMass,
                         String[] inArrName, String[] inArrFormula,
                         int maxWords) {
        wordsCount = maxWords;
        CollectWords(inArrCode, inArrLatin, inArrPerGrp, inArrMass,
                inArrName, inArrFormula);
    }

    public int getWordCounter() {
        return wordCounter;
    }

    public String getQuestionWord() {
        return question;
    }

    public String[] getAnswerWords() {
        return answerArray;
    }

    public int getRightAnswerIndex() {
        return rightAnswerIndex;
    }

    public int getRightAnswerIndexInArray() {
        return rightAnswerIndexInArray;
    }

    public int[] getAnswerNumbers() {
        return answerArrayIndex;
    }

    public int getLastUsed() {
        return lastUsedInt;
    }

    public String getLastUsedString() {
        return lastUsedInt == -1 ? "" : arrCode[lastUsedInt];
    }

    private void CollectWords(String[] inArrCode, String[] inArrLatin,
                              String[] inArrPerGrp, String[] inArrMass,
                              String[] inArrName, String[] inArrFormula) {

        // Larger caps keep the arrays as given; otherwise each is cut to its first maxWords
        // entries. With 120 entries, a cap of 1000 keeps all 120, while 50 keeps entries 0 to 49.
        if(wordsCount > inArrCode.length) {
            arrCode = inArrCode;
            arrLatin = inArrLatin;
            arrPerGrp = inArrPerGrp;
            arrMass = inArrMass;
            arrName = inArrName;
            arrFormula = inArrFormula;

            wordCounter = inArrCode.length;
        } else {
            arrCode = Arrays.copyOfRange(inArrCode, 0, wordsCount);
            arrLatin = Arrays.copyOfRange(inArrLatin, 0, wordsCount);
            arrPerGrp = Arrays.copyOfRange(inArrPerGrp, 0, wordsCount);
            arrMass = Arrays.copyOfRange(inArrMass, 0, wordsCount);
            arrName = Arrays.copyOfRange(inArrName, 0, wordsCount);
            arrFormula = Arrays.copyOfRange(inArrFormula, 0, wordsCount);

            wordCounter = wordsCount;
        }
    }

    public void GenerateNextQaWords(int howManyAnswers, int questionType) {
        //Remembers the previous question index
        if(lastUsedInt != rightAnswerIndexInArray) {
            lastUsedInt = rightAnswerIndexInArray;
        }

        // x is 0, 1 or 2, and x % 2 == 0 for 0 and 2, so two draws in three come from the last
        // quarter: with 100 words, nextInt(25) + 75 gives 75 to 99. nextInt needs a positive
        // bound, so this branch requires at least four words.
        int x = random.nextInt(3);

        // Two times in three, pick from the last quarter of the words
        if(x % 2 == 0) {
            rightAnswerIndexInArray = random.nextInt(wordCounter/4) + (wordCounter*3/4);
        } else {
            rightAnswerIndexInArray = random.nextInt(wordCounter);
        }

        GenerateSomeQaWords(howManyAnswers, questionType, rightAnswerIndexInArray);
    }

    public void GenerateSomeQaWords(int howManyAnswers, int questionType, int questionNumber) {
        rightAnswerIndexInArray = questionNumber;

        // Question to answer pairs: 1 latin to name, 2 mass to name, 3 formula to name, 4 name to
        // code, 5 name to mass, 6 name to latin, any other value code to name.
        switch (questionType) {
        case 1:
            GenerateNextQaWords(howManyAnswers, rightAnswerIndexInArray,
                    arrLatin, arrName);
            break;
        case 2:
            GenerateNextQaWords(howManyAnswers, rightAnswerIndexInArray,
                    arrMass, arrName);
            break;
        case 3:
            GenerateNextQaWords(howManyAnswers, rightAnswerIndexInArray,
                    arrFormula, arrName);
            break;
        case 4:
            GenerateNextQaWords(howManyAnswers, rightAnswerIndexInArray,
                    arrName, arrCode);
            break;
        case 5:
            GenerateNextQaWords(howManyAnswers,rightAnswerIndexInArray,
                    arrName, arrMass);
            break;
        case 6:
            GenerateNextQaWords(howManyAnswers, rightAnswerIndexInArray,
                    arrName, arrLatin);
            break;
        default:
            GenerateNextQaWords(howManyAnswers, rightAnswerIndexInArray,
                    arrCode, arrName);
            break;
        }
    }

    private void GenerateNextQaWords
            (int howManyAnswers,
             int questionNumber,
             String[] inQuestionArr, String[] inAnswerArr) {

        // The question and the correct answer both use rightAnswerIndexInArray, which the caller
        // sets just before.
        question = inQuestionArr[rightAnswerIndexInArray];

        // With one answer only slot 0 is written, and rightAnswerIndex keeps its old value.
        if(howManyAnswers == 1) {
            answerArray[0] = inAnswerArr[rightAnswerIndexInArray];
        } else { CollectAnswers(rightAnswerIndexInArray, inAnswerArr, howManyAnswers);
        }
    }

    private void CollectAnswers(int questionIndex, String[] wordsArray, int howManyAnswers) {
        // Every slot first gets a wrong word; the correct word then overwrites one random slot, so
        // with six answers rightAnswerIndex is 0 to 5, and that slot's entry index is recorded as
        // well.
        for(int i = 0; i < howManyAnswers; i++) {
            answerArray[i] = FindNextWrongWord(wordsArray, answerArray, questionIndex);

            answerArrayIndex[i] = tempRndIndex;
        }

        rightAnswerIndex = random.nextInt(howManyAnswers);
        answerArray[rightAnswerIndex] = wordsArray[questionIndex];

        answerArrayIndex[rightAnswerIndex] = rightAnswerIndexInArray;

    }

    /**
     * Draws random indices until one differs from ignoreIndex and its word is in no slot of
     * resultWordsArray, compared by reference with ==. The loop ends only when such a word turns
     * up, so enough other entries must exist.
     */
    private String FindNextWrongWord (String[] sourceWordsArray, String[] resultWordsArray, int ignoreIndex) {
        String result = "";

        do {
            tempRndIndex = random.nextInt(wordCounter);

            if(tempRndIndex != ignoreIndex){
                result = sourceWordsArray[tempRndIndex];

                for(int i = 0; i< resultWordsArray.length; i++){
                    if(result == resultWordsArray[i]) {
                        // Resetting to the empty literal makes the do-while draw again; a draw
                        // equal to ignoreIndex leaves result empty as well, so it too repeats.
                        result = "";
                        break;
                    }
                }
            }
        } while (result == "");

        return result;
    }
}
