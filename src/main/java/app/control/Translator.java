package app.control;

/**
 * 번역기 모듈입니다.
 */
public interface Translator
{
    /**
     * 번역을 합니다.
     * @param toTranslate 번역 요청 단문.
     * @return 번역된 단문.
     */
    String translate(final String toTranslate);
}
