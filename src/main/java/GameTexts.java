/**
 * Holds the game's visible text as public static fields that other code reads directly. The field
 * initializers load Portuguese text when the class is initialized. setLanguage maps a short
 * language code to languageIndex and reassigns the text fields in one of three languages. It
 * writes the bull and rider name arrays element by element, so any array reference held elsewhere
 * sees the new names. Fields built from other fields, such as the controls help that embeds the
 * key hints and the option labels copied from menu labels, are computed at assignment time, so
 * each branch sets their parts first. After the strings change, setLanguage steps loadStep forward
 * through HelpPageScreen.ensureLoaded, while setLanguageLabels rewrites only the three labels of
 * the language choice screen.
 */
public final class GameTexts {
    /*****************************************************************************
        FIELDS
    *****************************************************************************/

        // menu labels
        public static String pauseLabel             = "Pausa";
        /**
         * These initializer values are what callers read until setLanguage first runs. The
         * Portuguese branch of setLanguage assigns most of them with the same words but not every
         * one identically; continueLabel, for example, becomes "Continuar Jogo" there.
         */
        public static String aboutLabel             = "Sobre";
        public static String continueLabel          = "Continuar";
        public static String exitLabel              = "Sair";
        public static String helpLabel              = "Ajuda";
        public static String recordsLabel           = "Recordes";
        public static String configureLabel         = "Configurar";
        public static String resetDataLabel         = "Apagar Dados";
        public static String championshipLabel      = "Campeonato";
        public static String selectLanguagePrompt   = "Selecione o Idioma";
        public static String trainingLabel          = "Treino";
        public static String creditsLabel           = "Créditos";
        /**
         * Concatenated once, when the class is initialized, so it captures OitoSegundos.myVersion
         * as it stands at that moment. Each branch of setLanguage rebuilds it and reads myVersion
         * again. Blocks of the credits are separated by a blank line ("\n\n") and entries inside a
         * block by a single "\n".
         */
        public static String aboutText              = "8 Segundos" +
                                                      "\nVersão " + OitoSegundos.myVersion + "\n" +
                                                      "@ 2009 Sample Studio\n\n" +
                                                      "Projeto do Jogo: Placeholder Works\n\n" +
                                                      "Game Designer:\n" +
                                                      "Paulo Mendes\n\n" +

                                                      "Desenvolvimento e Arte:\n" +
                                                      "Example Labs\n\n" +

                                                      "Produtor Executivo:\n" +
                                                      "Rui Campos\n\n" +

                                                      "Produtor:\n" +
                                                      "Leo Brandão\n\n" +

                                                      "Programadores:\n" +
                                                      "Igor Matos\n" +
                                                      "Hugo Reis\n" +
                                                      "Caio Lima\n" +
                                                      "Davi Rocha\n\n" +

                                                      "Artista:\n" +
                                                      "Lia Torres\n\n" +

                                                      "Músico:\n" +
                                                      "Ivo Nunes\n\n" +

                                                      "Analistas de Qualidade:\n" +
                                                      "Rita Prado\n" +
                                                      "Enzo Paiva\n" +
                                                      "Vera Costa\n\n" +

                                                      "Todos os direitos reservados.\n\n" +
                                                      "Críticas e sugestões: support@studio.example\n" +
                                                      "Visite nosso site: www.studio.example";


        /**
         * recordsHelpText tells the player to pick the Records item of this menu. It names that
         * item by its text, so renaming recordsLabel or this label means editing that help
         * sentence too.
         */
        public static String mainMenuLabel          = "Menu Principal";

        // help screen pages
        public static String championshipHelpText   =
                    "Campeonato: escolha um peão e desafie quatro bois em duas rodadas - uma de qualificação e outra classificatória - até chegar à final e encontrar o temível Bad Boi.\n" +
                    "Se cair do boi, você estará eliminado do campeonato e terá que começar tudo de novo. Então, seguuura, peão!\n" +
                    "Dependendo de seu desempenho nesse modo, você poderá destravar peões mais habilidosos e bois mais difíceis para treinar.\n\n" +

                     "Treino: escolha um peão e um boi para realizar um treino e melhorar seu desempenho no campeonato.\n" +
                     "Este modo não soma pontos.\n\n" +

                     "Configurar: abre a tela de configurações do jogo. Nela é possível mudar o idioma do jogo e ativar ou desativar o som.\n\n" +
	               	 "Apagar Dados: apaga todos os dados gravados do jogo (recordes, peões e bois liberados e número de montarias).";


        public static String gameTitle              = "O Jogo";
        /**
         * The sentences are separated by a single "\n" each. championshipHelpText instead
         * separates its mode paragraphs with "\n\n".
         */
        public static String gameHelpText           =
                        "O objetivo do jogo é manter por 8 segundos o peão em cima do boi.\n" +
	          		           "Para isso, você deverá reagir adequadamente aos pulos do boi.\n" +
	          		           "O boi realiza diferentes tipos de pulo e cada um exige uma resposta diferente.\n" +
	          		           "No modo treino e na rodada de qualificação do campeonato, você terá a ajuda de setas para orientar-se até acostumar-se com os movimentos do boi.\n" +
	          		           "A partir da rodada classificatória, as setas não aparecem mais e você deverá mostrar sua habilidade guiando-se pelos movimentos da cabeça do boi.\n" +
	          		           "Se você não reagir ou responder errado muitas vezes aos pulos, será derrubado pelo touro e estará eliminado do campeonato.";

        /**
         * Each branch of setLanguage assigns this next to the key hints, although controlsHelpText
         * does not include it.
         */
        public static String howToPlayLabel         = "Como Jogar";

        /**
         * The four hints are private and mutable. They exist only to be spliced into
         * controlsHelpText, which copies their current text when it is assigned. Each one pairs a
         * direction word with a digit key, in the form "word/digit".
         */
        private static String upKeyHint                = "Cima/2";
        private static String leftKeyHint              = "Esquerda/4";
        private static String rightKeyHint             = "Direita/6";
        /**
         * Written as a noun phrase so that it completes the closing sentence of controlsHelpText
         * ("Para pausar o jogo aperte ..."). Each branch keeps that sentence grammatical, for
         * example with "the left soft key" in English.
         */
        private static String leftSoftKeyHint          = "a tecla de atalho esquerda";

        /**
         * Static initializers run top to bottom, so the four hints above already hold their
         * Portuguese values here. With those values the second line reads "Pulo Frontal: Cima/2"
         * and the third "Pulo p/ Esquerda: Esquerda/4". A later change to a hint is not reflected
         * until this field is assigned again. The text starts with a leading space.
         */
        public static String controlsHelpText       =
                                                       " Os diferentes tipos de pulo e suas respectivas respostas são:\n" +
	                  	                                           "Pulo Frontal: " + upKeyHint + "\n" +
	                  	                                           "Pulo p/ Esquerda: " + leftKeyHint + "\n" +
	                  	                                           "Pulo p/ Direita: " + rightKeyHint + "\n" +
	                  	                                   "Para pausar o jogo aperte " + leftSoftKeyHint + ".";

        public static String recordsTitle           = "Recordes";
        /**
         * Refers to the Records item of the main menu and to the three best scores, which matches
         * the three place labels below.
         */
        public static String recordsHelpText        =
	        	   	        "Para visualizar os recordes, basta clicar no item Recordes do Menu Principal.\n" +
	        	   	        "Serão exibidas as três melhores pontuações.\n" +
	        	   	        "Apertando a tecla de atalho direita você pode apagar as melhores pontuações.";

        /**
         * A single space character, so it is not empty, unlike emptyText at the end of the list.
         * Every branch of setLanguage assigns the same one-space value.
         */
        public static String blankText              = " ";
        /**
         * The three place labels are the same in every language branch. There are exactly three,
         * matching the three best scores the records help text describes.
         */
        public static String firstPlaceLabel        = "1.";
        public static String secondPlaceLabel       = "2.";
        public static String thirdPlaceLabel        = "3.";
        /**
         * Plural and singular score units. Every branch assigns "pts" and "pt", so a language
         * switch does not change them.
         */
        public static String pointsUnitPlural       = "pts";
        public static String pointsUnitSingular     = "pt";
        public static String generalScoreLabel      = "Pontuação geral:";
        /**
         * Sound and vibration have separate on/off labels because Portuguese and Spanish make the
         * adjective agree with the noun: "Ligado" for Som, "Ligada" for Vibração. English uses
         * "On" and "Off" for both.
         */
        public static String soundOnLabel           = "Ligado";
        public static String vibrationOnLabel       = "Ligada";
        public static String soundOffLabel          = "Desligado";
        public static String vibrationOffLabel      = "Desligada";

        /**
         * Each branch assigns these three names with the same values, each written in its own
         * language. The language list therefore reads the same whatever language is active.
         */
        public static String portugueseName         = "Português";
        public static String spanishName            = "Espaüol";
        public static String englishName            = "English";

        /**
         * soundLabel and volumeLabel are translated per branch. languageLabel reads "Idioma" in
         * both Portuguese and Spanish.
         */
        public static String soundLabel             = "Som";
        public static String vibrationLabel         = "Vibração";
        public static String volumeLabel            = "Volume";
        public static String languageLabel          = "Idioma";

        /**
         * Copies the reference pauseLabel holds at this point; it does not link the two fields.
         * Because initializers run in textual order, this is "Pausa". Later assignments to
         * pauseLabel do not reach this field, so each branch of setLanguage repeats this copy
         * after it sets pauseLabel.
         */
        public static String pauseMenuLabel         = pauseLabel;
        /**
         * Confirmation texts in this class share one layout: a question, a blank line, then what
         * the action will cost the player.
         */
        public static String leaveConfirmText       = "Tem certeza de que quer abandonar?\n\n" +
                                                      "Se abandonar a montaria, você será eliminado do campeonato e terá de voltar ao começo do jogo.";
        public static String newChampionshipLabel   = "Novo Campeonato";
        /**
         * Warns that the saved state of the last championship is lost. newChampionshipLabel above
         * is the matching option text.
         */
        public static String newChampionshipConfirmText = "Tem certeza de que quer começar um novo campeonato?\n\n" +
                                                      "Se começar um novo campeonato você perderá as informações guardadas do seu último campeonato.";
        /**
         * Takes exitLabel's current value ("Sair") by copy. setLanguage repeats the copy after
         * each branch sets exitLabel.
         */
        public static String exitOptionLabel        = exitLabel;
        public static String exitConfirmText        = "Deseja sair do jogo?";
        /**
         * Both reset option labels copy resetDataLabel, so they show identical text in every
         * language. Each branch copies again after it sets resetDataLabel.
         */
        public static String resetDataOptionLabel   = resetDataLabel;
        public static String resetDataConfirmText   = "Tem certeza de que quer apagar seus dados gravados?\n\n" +
                                                      "Se apagar os dados você perderá os recordes gravados, os peões e bois liberados e o número de montarias.";
        public static String resetDataOption2Label  = resetDataLabel;
        /**
         * Names the right shortcut key as the action that clears the best-score list. This follows
         * the same question, blank line, explanation layout.
         */
        public static String clearRecordsConfirmText =
                    "Tem certeza de que quer apagar seus recordes?\n\n" +
                    "Apertando a tecla de atalho direita você apagará a lista de melhores pontuações.";

        /**
         * Title and body shown once data has been deleted. Each branch translates both.
         */
        public static String dataDeletedTitle       = "Dados Apagados";
        public static String dataDeletedText        = "Os dados foram apagados com sucesso.";

        /**
         * Holds six entries, indexes 0 to 5, and the last is "?????" in every language.
         * setLanguage overwrites the elements in place and never replaces the array. Some bull
         * names also appear as literal text in the unlock messages and championshipHelpText, so
         * renaming index 3 or 4 means editing those strings too.
         */
        public static String[] bullNames            = { "Amoroso", "Velhaco", "Mascarado", "Sanguibão", "Bad Boi", "?????" };
        public static String confirmChoiceLabel     = "Confirme a escolha";
        /**
         * Holds five entries, indexes 0 to 4, and the last is "?????" in every language. Like
         * bullNames, it is rewritten in place by setLanguage. The name at index 3 is repeated
         * verbatim in victorUnlockText.
         */
        public static String[] riderNames           = { "Firmino", "Terêncio", "Adriano", "Vitão", "?????" };
        /**
         * Prompts for the two selection steps; confirmChoiceLabel above asks the player to confirm
         * the pick.
         */
        public static String chooseBullLabel        = "Selecione o boi";
        public static String chooseRiderLabel       = "Selecione o peão";

        /**
         * The three unlock messages name riderNames[3], bullNames[3] and bullNames[4] by literal
         * text rather than reading the arrays. In Portuguese these are "Vitão", "Sanguibão" and
         * "Bad Boi", and each branch keeps the texts in step with its own names.
         */
        public static String victorUnlockText       = "O peão Vitão está disponível a partir de agora para seleção.";
        public static String goodBloodUnlockText    = "O boi Sanguibão poderá ser desafiado em treino a partir de agora!";
        public static String badaciousUnlockText    = "O temível Bad Boi poderá ser desafiado em treino a partir de agora!";

        /**
         * The four rider attribute labels, translated per branch. "Destreza" is used in both
         * Portuguese and Spanish.
         */
        public static String agilityLabel           = "Agilidade";
        public static String skillLabel             = "Destreza";
        public static String strengthLabel          = "Força";
        public static String staminaLabel           = "Resistência";
        /**
         * These labels end in a colon because a value follows them. balanceLabel and
         * difficultyLabel also start with ">" in every branch, so keep that prefix when editing.
         */
        public static String ridesLabel             = "Montarias:";
        public static String balanceLabel           = ">Equilíbrio:";
        public static String extraBonusLabel        = "Bônus Extra";
        public static String eightSecondsBonusLabel = "Bônus 8 segundos";
        public static String difficultyLabel        = ">Dificuldade:";
        public static String nextRideLabel          = "Próxima montaria:";
        public static String resultsLabel           = "Resultado";
        /**
         * The three round names of a championship in order: qualifying, go-round, final.
         * championshipHelpText describes the same sequence in prose.
         */
        public static String qualifyingLabel        = "Qualificação";
        public static String goRoundLabel           = "Classificatória";
        public static String previousLabel          = "Anteriores";
        public static String shortGoLabel           = "Final";
        public static String timeLabel              = "Tempo:";
        public static String totalLabel             = "Total:";

        /**
         * Button captions. exitButtonLabel is a field separate from exitLabel, and
         * setLanguageLabels also writes it.
         */
        public static String returnLabel            = "Voltar";
        public static String exitButtonLabel        = "Sair";
        public static String leaveLabel             = "Abandonar";
        public static String cancelLabel            = "Cancelar";
        /**
         * deleteLabel and clearLabel hold the same text in Portuguese and Spanish but differ in
         * English ("Delete" and "Clear").
         */
        public static String deleteLabel            = "Apagar";
        public static String clearLabel             = "Apagar";
        /**
         * "OK" in every branch of setLanguage and in every branch of setLanguageLabels.
         */
        public static String okLabel                = "OK";
        public static String saveLabel              = "Salvar";
        public static String startLabel             = "Iniciar";
        public static String emptyText              = "";

        /**
         * 0 is Portuguese, 1 Spanish and 2 English. After any setLanguage call it is one of those
         * three. setLanguageLabels takes its own index argument and leaves this field unchanged.
         */
        public static int languageIndex             = 0; // Portuguese
        /**
         * Has no initializer, so it stays 0 until setLanguage runs. From then on it holds the
         * first step, counting up from 1, that HelpPageScreen.ensureLoaded accepted.
         */
        public static int loadStep;

    /*****************************************************************************
        SECTION: Set strings' language
    *****************************************************************************/
    public static void setLanguage( String language ) {
        /* Set language index */
        if ( language.equals("pt") )
            languageIndex = 0; // Portuguese
        else if ( language.equals("sp") )
            languageIndex = 1; // Spanish
        else if ( language.equals("en") )
            languageIndex = 2; // English
        else
            languageIndex = 0; // Portuguese (default)

        // The mapping above uses String.equals, so only the exact lowercase codes "pt", "sp" and
        // "en" match. A code such as "es" or "EN" falls back to Portuguese, and a null argument
        // throws NullPointerException at the first equals call. Since languageIndex ends up as 0,
        // 1 or 2, exactly one of the three branches below runs on each call.
        if ( languageIndex == 0 )   { // Portuguese
            /* General menu labels */
            pauseLabel                  = "Pausa";
            // Within each branch, base labels such as pauseLabel, exitLabel and resetDataLabel are
            // assigned before the fields that copy them further down. Moving those copies above
            // their sources would carry over the previous language's text.
            aboutLabel                  = "Sobre";
            continueLabel               = "Continuar Jogo";
            exitLabel                   = "Sair";
            helpLabel                   = "Ajuda";
            recordsLabel                = "Recordes";
            configureLabel              = "Configurar";
            resetDataLabel              = "Apagar Dados";
            championshipLabel           = "Campeonato";
            selectLanguagePrompt        = "Selecione o Idioma";
            trainingLabel               = "Treino";
            creditsLabel                = "Créditos";
            // Rebuilt here so the version string reflects OitoSegundos.myVersion at the time of
            // this call, not only at class initialization.
            aboutText                   = "8 Segundos" +
                                          "\nVersão " + OitoSegundos.myVersion + "\n" +
                                          "@ 2009 Sample Studio\n\n" +
                                          "Projeto do Jogo: Placeholder Works\n\n" +
                                          "Game Designer:\n" +
                                          "Paulo Mendes\n\n" +

                                          "Desenvolvimento e Arte:\n" +
                                          "Example Labs\n\n" +

                                          "Produtor Executivo:\n" +
                                          "Rui Campos\n\n" +

                                          "Produtor:\n" +
                                          "Leo Brandão\n\n" +

                                          "Programadores:\n" +
                                          "Igor Matos\n" +
                                          "Hugo Reis\n" +
                                          "Caio Lima\n" +
                                          "Davi Rocha\n\n" +

                                          "Artista:\n" +
                                          "Lia Torres\n\n" +

                                          "Músico:\n" +
                                          "Ivo Nunes\n\n" +

                                          "Analistas de Qualidade:\n" +
                                          "Rita Prado\n" +
                                          "Enzo Paiva\n" +
                                          "Vera Costa\n\n" +

                                          "Todos os direitos reservados.\n\n" +
                                          "Críticas e sugestões: support@studio.example\n" +
                                          "Visite nosso site: www.studio.example";

                 mainMenuLabel               = "Menu Principal";

                      // Mentions "Bad Boi" as the final opponent, the same name this branch puts
                      // in bullNames[4].
                      championshipHelpText        = "Campeonato: escolha um peão e desafie quatro bois em duas rodadas - uma de qualificação e outra classificatória - até chegar à final e encontrar o temível Bad Boi.\n" +
                         "Se cair do boi, você estará eliminado do campeonato e terá que começar tudo de novo. Então, seguuura, peão!\n" +
                         "Dependendo de seu desempenho nesse modo, você poderá destravar peões mais habilidosos e bois mais difíceis para treinar.\n\n" +

                          "Treino: escolha um peão e um boi para realizar um treino e melhorar seu desempenho no campeonato.\n" +
                          "Este modo não soma pontos.\n\n" +

                          "Configurar: abre a tela de configurações do jogo. Nela é possível mudar o idioma do jogo e ativar ou desativar o som.\n\n" +
     	               	   "Apagar Dados: apaga todos os dados gravados do jogo (recordes, peões e bois liberados e número de montarias).";

            gameTitle                   = "O Jogo";

                    // The same six sentences as the Portuguese initializer, one per line.
                    gameHelpText = "O objetivo do jogo é manter por 8 segundos o peão em cima do boi.\n" +
	          		           "Para isso, você deverá reagir adequadamente aos pulos do boi.\n" +
	          		           "O boi realiza diferentes tipos de pulo e cada um exige uma resposta diferente.\n" +
	          		           "No modo treino e na rodada de qualificação do campeonato, você terá a ajuda de setas para orientar-se até acostumar-se com os movimentos do boi.\n" +
	          		           "A partir da rodada classificatória, as setas não aparecem mais e você deverá mostrar sua habilidade guiando-se pelos movimentos da cabeça do boi.\n" +
	          		           "Se você não reagir ou responder errado muitas vezes aos pulos, será derrubado pelo touro e estará eliminado do campeonato.";

                   howToPlayLabel              = "Como Jogar";
                   // The hints must be set before controlsHelpText below, because that assignment
                   // reads them immediately.
                   upKeyHint                = "Cima/2";
                   leftKeyHint              = "Esquerda/4";
                   rightKeyHint             = "Direita/6";

            leftSoftKeyHint          = "a tecla de atalho esquerda";

                  // Rebuilt from the hints just assigned. With the Portuguese hints, the fourth
                  // line reads "Pulo p/ Direita: Direita/6".
                  controlsHelpText            =
                                               " Os diferentes tipos de pulo e suas respectivas respostas são:\n" +
                                               "Pulo Frontal: " + upKeyHint + "\n" +
                                               "Pulo p/ Esquerda: " + leftKeyHint + "\n" +
                                               "Pulo p/ Direita: " + rightKeyHint + "\n" +
                                               "Para pausar o jogo aperte " + leftSoftKeyHint + ".";

            recordsTitle                = "Recordes";
            // Two sentences: where to find the records and that three scores are shown.
            recordsHelpText             =
			        	 "Para visualizar os recordes, basta clicar no item Recordes do Menu Principal.\n" +
			        	 "Serão exibidas as três melhores pontuações.";

            // The Portuguese values for the blank text, place labels, score units and on/off
            // labels repeat the initializers above.
            blankText                   = " ";
            firstPlaceLabel             = "1.";
            secondPlaceLabel            = "2.";
            thirdPlaceLabel             = "3.";
            pointsUnitPlural            = "pts";
            pointsUnitSingular          = "pt";
            generalScoreLabel           = "Pontuação geral:";
            soundOnLabel                = "Ligado";
            vibrationOnLabel            = "Ligada";
            soundOffLabel               = "Desligado";
            vibrationOffLabel           = "Desligada";

                // Same three names as in every other branch. See the note at the field
                // declarations.
                portugueseName              = "Português";
                spanishName                 = "Espaüol";
                englishName                 = "English";
                soundLabel                  = "Som";
                vibrationLabel              = "Vibração";
                volumeLabel                 = "Volume";
                languageLabel               = "Idioma";

                    // By this point pauseLabel holds "Pausa" from the top of this branch, so that
                    // is the text copied.
                    pauseMenuLabel              = pauseLabel;
                    leaveConfirmText            = "Tem certeza de que quer abandonar?\n\n" +
                                                  "Se abandonar a montaria, você será eliminado do campeonato e terá de voltar ao começo do jogo.";
                    newChampionshipLabel        = "Novo Campeonato";
                    newChampionshipConfirmText  = "Tem certeza de que quer começar um novo campeonato?\n\n" +
                                                  "Se começar um novo campeonato você perderá as informações guardadas do seu último campeonato.";
                    // Copies "Sair", which this branch has just assigned to exitLabel.
                    exitOptionLabel             = exitLabel;
                    exitConfirmText             = "Deseja sair do jogo?";
                    // resetDataOptionLabel and resetDataOption2Label both receive "Apagar Dados"
                    // from resetDataLabel, set earlier in this branch.
                    resetDataOptionLabel        = resetDataLabel;
                    resetDataConfirmText        = "Tem certeza de que quer apagar os dados gravados?\n\n" +
                                                  "Se apagar os dados você perderá os recordes gravados, os peões e bois liberados e o número de montarias.";
                    resetDataOption2Label       = resetDataLabel;
                    // The second sentence keeps the right shortcut key as the clearing action, as
                    // in the initializer.
                    clearRecordsConfirmText     =
                          "Tem certeza de que quer apagar seus recordes?\n\n" +
                                                          "Apertando a tecla de atalho direita você apagará a lista de melhores pontuações.";

                    dataDeletedTitle            = "Dados Apagados";
                    dataDeletedText             = "Os dados foram apagados com sucesso.";

                    // Written element by element, so the array object is the same one created at
                    // class initialization. Any reference a caller already holds shows these
                    // names.
                    bullNames[0]                = "Amoroso";
                    bullNames[1]                = "Velhaco";
                    bullNames[2]                = "Mascarado";
                    bullNames[3]                = "Sanguibão";
                    bullNames[4]                = "Bad Boi";
                    bullNames[5]                = "?????";
                    confirmChoiceLabel          = "Confirme a escolha";
                    // Written in place like bullNames. Index 3 must stay "Vitão" while
                    // victorUnlockText names that rider.
                    riderNames[0]               = "Firmino";
                    riderNames[1]               = "Terêncio";
                    riderNames[2]               = "Adriano";
                    riderNames[3]               = "Vitão";
                    riderNames[4]               = "?????";
                    chooseBullLabel             = "Selecione o boi";
                    chooseRiderLabel            = "Selecione o peão";

                    // The names here must match riderNames[3], bullNames[3] and bullNames[4] as
                    // assigned just above in this branch.
                    victorUnlockText            = "O peão Vitão está disponível a partir de agora para seleção.";
                    goodBloodUnlockText         = "O boi Sanguibão poderá ser desafiado em treino a partir de agora!";
                    badaciousUnlockText         = "O temível Bad Boi poderá ser desafiado em treino a partir de agora!";

                    // The attribute labels are the same as the Portuguese initializers.
                    agilityLabel                = "Agilidade";
                    skillLabel                  = "Destreza";
                    strengthLabel               = "Força";
                    staminaLabel                = "Resistência";

                    // Note the leading ">" on balanceLabel and difficultyLabel, kept as in the
                    // initializers.
                    ridesLabel                  = "Montarias:";
                    balanceLabel                = ">Equilíbrio:";
                    extraBonusLabel             = "Bônus Extra";
                    eightSecondsBonusLabel      = "Bônus 8 segundos";
                    difficultyLabel             = ">Dificuldade:";
                    nextRideLabel               = "Próxima montaria:";
                    resultsLabel                = "Resultado";
                    qualifyingLabel             = "Qualificação";
                    goRoundLabel                = "Classificatória";
                    previousLabel               = "Anteriores";
                    shortGoLabel                = "Final";
                    timeLabel                   = "Tempo:";
                    totalLabel                  = "Total:";

                    // Button captions. deleteLabel and clearLabel both read "Apagar" here.
                    returnLabel              = "Voltar";
                    exitButtonLabel          = "Sair";
                    leaveLabel               = "Abandonar";
                    cancelLabel              = "Cancelar";
                    deleteLabel              = "Apagar";

                    clearLabel               = "Apagar";
                    okLabel                  = "OK";
                    saveLabel                = "Salvar";
                    startLabel               = "Iniciar";
                    emptyText                = "";

        } else if ( languageIndex == 1 )   { // Spanish
                    /* General menu labels */
                    pauseLabel                  = "Pausa";
                    // Spanish branch, reached only for the code "sp". It assigns the same set of
                    // fields as the Portuguese branch, but with Spanish text and different
                    // character names (for example bullNames[4] becomes "Toro Loco").
                    aboutLabel                  = "Acerca";
                    continueLabel               = "Continuar";
                    exitLabel                   = "Salir";
                    helpLabel                   = "Ayuda";
                    recordsLabel                = "Récords";
                    configureLabel              = "Configurar";
                    championshipLabel           = "Campeonato";
                    resetDataLabel              = "Borrar Datos";
                    selectLanguagePrompt        = "Seleccione el Idioma";
                    trainingLabel               = "Entrenamiento";
                    creditsLabel                = "Créditos";
                    // Rebuilt with the Spanish headings; myVersion is read again at this call.
                    aboutText                   = "8 Segundos" +
                                                  "\nVersión " + OitoSegundos.myVersion + "\n" +
                                                  "@ 2009 Sample Studio\n\n" +
                                                  "Diseno del Juego: Placeholder Works\n\n" +
                                                  "Game Designer:\n" +
                                                  "Paulo Mendes\n\n" +

                                                  "Desarrollo y Arte:\n" +
                                                  "Example Labs\n\n" +

                                                  "Productor Ejecutivo:\n" +
                                                  "Rui Campos\n\n" +

                                                  "Productor:\n" +
                                                  "Leo Brandão\n\n" +

                                                  "Programadores:\n" +
                                                  "Igor Matos\n" +
                                                  "Hugo Reis\n" +
                                                  "Caio Lima\n" +
                                                  "Davi Rocha\n\n" +

                                                  "Artista:\n" +
                                                  "Lia Torres\n\n" +

                                                  "Músico:\n" +
                                                  "Ivo Nunes\n\n" +

                                                  "Probadores de Control de Calidad:\n" +
                                                  "Rita Prado\n" +
                                                  "Enzo Paiva\n" +
                                                  "Vera Costa\n\n" +

                                                  "Todos los derechos reservados.\n\n" +
                                                  "Críticas y sugerencias: support@studio.example\n" +
                                                  "Visite nuestra página web: www.studio.example";

                    mainMenuLabel               = "Menú Principal";

                         // Names "Toro Loco" as the final opponent, which matches bullNames[4] in
                         // this branch, so both must change together.
                         championshipHelpText        = "Campeonato: elija un jinete y desafíe todos los toros en dos rondas - una de cualificación e otra clasificatoria - hasta llegar a la final, donde se encuentra el temible Toro Loco.\n" +
                         "Si el toro le hecha al suelo, usted está eliminado del campeonato y tiene que empezarlo nuevamente desde el inicio. Entonces, quédesele, vaquero!\n" +
                         "Dependiendo de su desempeño en este modo, usted podrá destrabar jinetes más habilidosos y toros más difíciles para entrenar.\n\n" +

                         "Entrenamiento: elija un jinete y un toro para que usted pueda entrenar y mejorar su desempeño en el campeonato.\n" +
                         "Este modo no suma puntos.\n\n" +

                     	"Configurar: abre la pantalla de configuraciones del juego, donde se puede cambiar idioma y activar o desactivar sonido.\n\n" +
                     	"Borras Datos: borra todos los datos guardados de su juego (récords, jinetes y toros liberados y cantidad de montas).";

            gameTitle                   = "El Juego";
            // Six sentences, one per line, matching the structure of the Portuguese text.
            gameHelpText = "El objetivo del juego es mantener al jinete sobre el toro por 8 segundos.\n" +
	          		            "Para eso, usted debe reaccionar correctamente a los saltos del toro.\n" +
	          		            "El toro realiza diferentes tipos de saltos y cada un de ellos exige una respuesta diferente.\n" +
	          		            "En el modo de entrenamiento y en la ronda de cualificación del modo campeonato, hay la ayuda de flechas para guiarle hasta que se acostumbre a los movimientos del toro.\n" +
	          		            "A partir de la ronda clasificatoria, las flechas no aparecen más y usted debe mostrar su habilidad guiándose por los movimientos de la cabeza del toro.\n" +
	          		            "Si usted no reacciona a los saltos o si lo hace equivocado, el toro va a echarle al suelo y eliminarle del campeonato.";
                        howToPlayLabel = "Como Jugar";

                // Spanish hints, set before controlsHelpText reads them a few lines below.
                upKeyHint                = "Arriba/2";
                leftKeyHint              = "Izquierda/4";
                rightKeyHint             = "Derecha/6";

                leftSoftKeyHint          = "la tecla de atajo izquierda";

                // With these hints, the third line reads "Salto a la Izquierda: Izquierda/4" and
                // the closing sentence ends in "la tecla de atajo izquierda.".
                controlsHelpText            =
                                               " Los diferentes tipos de saltos y sus respectivas respuestas son:\n" +
                                               "Salto Frontal: " + upKeyHint + "\n" +
                                               "Salto a la Izquierda: " + leftKeyHint + "\n" +
                                               "Salto a la Derecha: " + rightKeyHint + "\n" +
                                               "Para hacer una pausa en el juego, presione " + leftSoftKeyHint + ".";

            // The Spanish title is singular, while recordsLabel above is plural.
            recordsTitle                = "Récord";
            recordsHelpText             =
			               "Para ver los récords, seleccione la opción Récords en el Menú Principal.\n" +
			               "Se exhiben las tres mejores puntuaciones.";

            blankText                   = " ";
            firstPlaceLabel             = "1.";
            secondPlaceLabel            = "2.";
            thirdPlaceLabel             = "3.";
            pointsUnitPlural            = "pts";
            pointsUnitSingular          = "pt";
            // Unlike Portuguese and English, Spanish uses "Total de puntos:" for the general
            // score.
            generalScoreLabel           = "Total de puntos:";
            // The masculine and feminine forms agree with "Sonido" and "Vibración", as in the
            // Portuguese pair.
            soundOnLabel                = "Encendido";
            vibrationOnLabel            = "Encendida";
            soundOffLabel               = "Apagado";
            vibrationOffLabel           = "Apagada";

                portugueseName              = "Português";
                spanishName                 = "Espaüol";
                englishName                 = "English";

                soundLabel                  = "Sonido";
                vibrationLabel              = "Vibración";
                volumeLabel                 = "Volumen";

                languageLabel               = "Idioma";

                // Copies the "Pausa" this branch assigned to pauseLabel.
                pauseMenuLabel = pauseLabel;
                // Follows the same question, blank line, consequence layout as the other
                // confirmations.
                leaveConfirmText =  "$Seguro que quiere abandonar la monta?\n\n" +
                      "Si usted abandona la monta, va a ser eliminado del campeonato y tendrá que empezarlo desde el inicio.";

                newChampionshipLabel = "Nuevo Campeonato";
                newChampionshipConfirmText =  "$Seguro que quiere empezar un nuevo campeonato?\n\n" +
                                  "Si usted empieza un nuevo campeonato, va a perder las informaciones guardadas del último campeonato.";

                             // Copies "Salir" from exitLabel, which this branch set at its top.
                             exitOptionLabel = exitLabel;
                             exitConfirmText = "$Seguro que quiere salir del juego?";

                // Both reset option labels take "Borrar Datos" from resetDataLabel, assigned
                // earlier in this branch.
                resetDataOptionLabel = resetDataLabel;
                resetDataConfirmText =  "$Seguro que quiere borrar los datos guardados?\n\n" +
                                  "Si usted borra los datos, va a perder los récords guardados, los jinetes y toros liberados y la cantidad de montas.";

                resetDataOption2Label = resetDataLabel;

                clearRecordsConfirmText =
            		   	   "$Seguro que quiere borrar sus récords guardados?\n\n" +
      	     	 "Al presionar la tecla de atajo derecha se va a borrar el listín de mejores puntuaciones.";

                dataDeletedTitle = "Datos Borrados";
                dataDeletedText = "Los datos fueron borrados con éxito.";

                // Overwritten in place. Index 3, "Tabernero", and index 4, "Toro Loco", are
                // repeated in the unlock messages below.
                bullNames[0] = "Amoroso";
                bullNames[1] = "Bellaco";
                bullNames[2] = "Renegado";
                bullNames[3] = "Tabernero";
                bullNames[4] = "Toro Loco";
                bullNames[5] = "?????";
                confirmChoiceLabel = "Confirme su elección";
                // Overwritten in place. Index 3, "Víctor", is the rider named in victorUnlockText.
                riderNames[0] = "Fermín";
                riderNames[1] = "Terencio";
                riderNames[2] = "Adrián";
                riderNames[3] = "Víctor";
                riderNames[4] = "?????";
                chooseBullLabel = "Elija el toro";
                chooseRiderLabel = "Elija el jinete";

                // The names here match riderNames[3], bullNames[3] and bullNames[4] as set in this
                // branch.
                victorUnlockText = "#El jinete Víctor ya está disponible para elección!";
                goodBloodUnlockText = "#El toro Tabernero ya se le puede desafiar en el modo entrenamiento!";
                badaciousUnlockText = "#El temible Toro Loco ya se le puede desafiar en el modo entrenamiento!";

                agilityLabel = "Agilidad";
                skillLabel = "Destreza";
                strengthLabel = "Fuerza";
                staminaLabel = "Resistencia";

                // The Spanish stat and round labels. balanceLabel and difficultyLabel keep the
                // leading ">".
                ridesLabel = "Montas:";
                balanceLabel = ">Equilibrio:";
                extraBonusLabel = "Puntos Extra";
                eightSecondsBonusLabel = "Bonificación 8 segundos";
                difficultyLabel = ">Dificultad";
                nextRideLabel = "Monta siguiente:";
                resultsLabel = "Resultado";
                qualifyingLabel = "Cualificación";
                goRoundLabel = "Clasificatoria";
                previousLabel = "Anteriores";
                shortGoLabel = "Final";
                timeLabel = "Tiempo:";
                totalLabel = "Total:";

                // deleteLabel and clearLabel both read "Borrar" in Spanish.
                returnLabel              = "Volver";
                exitButtonLabel          = "Salir";
                leaveLabel               = "Abandonar";
                deleteLabel              = "Borrar";

                 clearLabel               = "Borrar";
                 cancelLabel              = "Cancelar";
                 okLabel                  = "OK";
                 saveLabel                = "Guardar";
                 startLabel               = "Empezar";
                 emptyText                = "";
        } else if ( languageIndex == 2 )   { // English
                    /* General menu labels */
                    pauseLabel = "Pause";
                    // English branch, reached only for the code "en".
                    aboutLabel = "About";
                    continueLabel = "Continue";
                    exitLabel = "Exit";
                    helpLabel = "Help";
                    recordsLabel = "Records";
                    configureLabel = "Configure";
                    resetDataLabel = "Reset Data";
                    championshipLabel = "Championship";
                    selectLanguagePrompt = "Select Language";
                    trainingLabel = "Training";
                    creditsLabel = "Credits";
                    // Rebuilt with English headings; it reads myVersion at this call.
                    aboutText = "8 Seconds" +
                                "\nVersion " + OitoSegundos.myVersion + "\n" +
                                "@ 2009 Sample Studio\n\n" +
                                "Game Design: Placeholder Works\n\n" +
                                "Game Designer:\n" +
                                "Paulo Mendes\n\n" +

                                "Development and Art:\n" +
                                "Example Labs\n\n" +

                                "Executive Producer:\n" +
                                "Rui Campos\n\n" +

                                "Game Producer:\n" +
                                "Leo Brandão\n\n" +

                                "Developers:\n" +
                                "Igor Matos\n" +
                                "Hugo Reis\n" +
                                "Caio Lima\n" +
                                "Davi Rocha\n\n" +

                                "Artist:\n" +
                                "Lia Torres\n\n" +

                                "Musician:\n" +
                                "Ivo Nunes\n\n" +

                                "QA Testers:\n" +
                                "Rita Prado\n" +
                                "Enzo Paiva\n" +
                                "Vera Costa\n\n" +

                                "All rights reserved.\n\n" +
                                "Technical Support contact: support@studio.example\n" +
                                "Visit our website: www.studio.example";

                   mainMenuLabel = "Main Menu";

		              // Quotes the round names with escaped double quotes, and they match
		              // qualifyingLabel and goRoundLabel in this branch. "Badacious" matches
		              // bullNames[4].
		              championshipHelpText = "Championship: choose a bull rider and challenge all bulls through two rounds - \"Qualifying\" and \"Go Round\" - until you reach the final round, when you will face the fearsome Badacious!\n" +
                      "In case the bull bucks you off, you are out of the championship and must start it again from the beginning! So, hold on tight, cowboy!\n" +
                      "Depending on your performance in this mode, you may unlock more skillful riders and more difficult bulls to train.\n\n" +

                     "Training: choose a bull rider and a bull for you to train and improve your performance during the championship.\n" +
                     "This mode does not add up points.\n\n" +

                     "Configure: open the configuration screen, where you can change the current language and turn the sound on/off.\n\n" +
                     "Reset Data: clear all data saved in the game (records, unlocked riders and bulls and ride's counting).";

                    gameTitle = "The Game";
                        // Six sentences, one per line. It refers to the round names "Qualifying"
                        // and "Go Round" as set below.
                        gameHelpText = "The objective of the game is to stay mounted on the bull for 8 seconds.\n" +
	          		               "For this purpose, you must react properly to bull's jumps and twists.\n" +
	          		               "The bull performs different kinds of jumps and each one request a different answer.\n" +
	          		               "In Training mode and in Championship's Qualifying, you are guided by arrows, until you get used to bull's movements.\n" +
	          		               "From Go Round on, the arrows disappear and you must show your skills by following the bull's head movements.\n" +
	          		               "If you don't react to the jumps or if you do it in the wrong direction, the bull bucks you off and you are knocked out of the championship.";

                    howToPlayLabel = "How to Play";
                    // English hints, set before controlsHelpText is built.
                    upKeyHint = "Up/2";
                    leftKeyHint = "Left/4";
                    rightKeyHint = "Right/6";

                    leftSoftKeyHint = "the left soft key";

                    // With these hints, the second line reads "Frontal Jump: Up/2" and the last
                    // "To pause the game, press the left soft key.".
                    controlsHelpText =
                                       " The different kinds of jumps and their respective answers are:\n" +
                                       "Frontal Jump: " + upKeyHint + "\n" +
                                       "Left Spin: " + leftKeyHint + "\n" +
                                       "Right Spin: " + rightKeyHint + "\n" +
                                       "To pause the game, press " + leftSoftKeyHint + ".";
                    recordsTitle = "Records";
                    // Two sentences, the same structure as the other branches.
                    recordsHelpText =
                      "To see the records panel, select Records on Main Menu.\n" +
                      "Only the three best scores are shown.";

                    blankText = " ";
                    firstPlaceLabel = "1.";
                    secondPlaceLabel = "2.";
                    thirdPlaceLabel = "3.";
                    pointsUnitPlural = "pts";
                    pointsUnitSingular = "pt";
                    generalScoreLabel = "General Score:";
                    // English uses "On" and "Off" for both sound and vibration, so the two pairs
                    // hold equal text here.
                    soundOnLabel = "On";
                    vibrationOnLabel = "On";
                    soundOffLabel = "Off";
                    vibrationOffLabel = "Off";

                portugueseName = "Português";
                          spanishName = "Espaüol";
                          englishName = "English";
                    soundLabel = "Sound";
                    vibrationLabel = "Vibration";
                    volumeLabel = "Volume";
                       languageLabel = "Language";

                // Copies "Pause" from pauseLabel, set at the top of this branch.
                pauseMenuLabel = pauseLabel;
                leaveConfirmText =  "Are you sure you want to leave?\n\n" +
                        "If you leave the ride, you will be knocked out of the championship and must start it again from the beginning.";

                newChampionshipLabel = "New Championship";
                newChampionshipConfirmText =  "Are you sure you want to star a new championship?\n\n" +
                                  "If you start a new championship, you will lose all data saved in the last championship.";

                          // Copies "Exit" from exitLabel.
                          exitOptionLabel = exitLabel;
                             exitConfirmText = "Do you want to leave the game?";

                // Both reset option labels take "Reset Data" from resetDataLabel.
                resetDataOptionLabel = resetDataLabel;
                resetDataConfirmText =  "Are you sure you want to reset all saved data?\n\n" +
                                  "If you reset the data, you will lose the records' list, the unlocked riders and bulls and the ride's counting.";

                resetDataOption2Label = resetDataLabel;

                               clearRecordsConfirmText =
            		   	   "Are you sure you want to clear all your records?\n\n" +
      	     	                   "Press right soft key to clear the records list.";

                 dataDeletedTitle = "Data Deleted";
                 dataDeletedText = "The data was successfully deleted.";

                    // Overwritten in place. Index 3, "Good Blood", and index 4, "Badacious", are
                    // named literally in the unlock texts and help text.
                    bullNames[0] = "Adorabull";
                    bullNames[1] = "Rough Roach";
                    bullNames[2] = "Renegade";
                    bullNames[3] = "Good Blood";
                    bullNames[4] = "Badacious";
                    bullNames[5] = "?????";
                    confirmChoiceLabel = "Confirm your choice";
                    // Overwritten in place. Index 3, "Victor", is named in victorUnlockText.
                    riderNames[0] = "Firmin";
                    riderNames[1] = "Terence";
                    riderNames[2] = "Adrian";
                    riderNames[3] = "Victor";
                    riderNames[4] = "?????";
                    chooseBullLabel = "Choose the bull";
                    chooseRiderLabel = "Choose your rider";

                    // These messages match riderNames[3], bullNames[3] and bullNames[4] of this
                    // branch.
                    victorUnlockText = "The rider Victor is now available for selection.";
                    goodBloodUnlockText = "The bull Good Blood can now be challenged in training mode.";
                    badaciousUnlockText = "The fearsome Badacious can now be challenged in training mode!";

                    agilityLabel = "Agility";
                    skillLabel = "Skill";
                    strengthLabel = "Strength";
                    staminaLabel = "Stamina";

                    ridesLabel = "Rides:";
                    balanceLabel = ">Balance:";
                    extraBonusLabel = "Extra Bonus";
                    eightSecondsBonusLabel = "8 Seconds Bonus";
                    difficultyLabel = ">Difficulty:";
                    nextRideLabel = "Next ride:";
                    resultsLabel = "Results";
                    qualifyingLabel = "Qualifying";
                    goRoundLabel = "Go Round";
                    previousLabel = "Previous";
                    shortGoLabel = "Short Go";
                    timeLabel = "Time:";
                    totalLabel = "Total:";

                    returnLabel     = "Return";
                    exitButtonLabel = "Exit";
                    leaveLabel      = "Leave";
                    // In English, deleteLabel and clearLabel get different captions, "Delete" and
                    // "Clear"; in the other languages they are the same word.
                    deleteLabel     = "Delete";
                    clearLabel      = "Clear";
                    cancelLabel     = "Cancel";
                    okLabel         = "OK";
                    saveLabel       = "Save";
                    startLabel      = "Start";
                    emptyText       = "";
        }

        /* Advance to the first step that HelpPageScreen accepts */
        loadStep = 1;
        // Runs after every string above is assigned, so anything HelpPageScreen reads from this
        // class already holds the chosen language. Steps go 1, 2, 3 and so on in order; if
        // ensureLoaded rejects 1 and accepts 2, loadStep ends at 2 after one increment. The loop
        // only ends when ensureLoaded returns true for some step.
        while ( !HelpPageScreen.ensureLoaded(loadStep) ) {
            // loadStep is public, so after the loop other code can read the step at which loading
            // stopped.
            loadStep++;
        }
    } // setLanguage()

        /*****************************************************************************
            SECTION: Set labels for language selection screen
        *****************************************************************************/
    public static void setLanguageLabels( int index ) {
        // Rewrites only the prompt and the two buttons of the language choice screen, so that
        // screen can show a language before setLanguage commits it. An index other than 0, 1 or 2
        // changes nothing, because there is no default branch here. languageIndex and every other
        // field keep their previous language. A later setLanguage call assigns these same three
        // fields again.
        if ( index == 0 ) { // Portuguese (default)
            selectLanguagePrompt = "Selecione o Idioma";
            okLabel = "OK";
            exitButtonLabel = "Sair";

        } else if ( index == 1 ) { // Spanish
            // Spanish prompt and exit caption. These match what the Spanish branch of setLanguage
            // assigns to the same fields.
            selectLanguagePrompt = "Seleccione el Idioma";
            okLabel = "OK";
            exitButtonLabel = "Salir";
        } else if ( index == 2 ) { // English
            // English prompt and exit caption. These match the English branch of setLanguage.
            selectLanguagePrompt = "Select Language";
            okLabel = "OK";
            exitButtonLabel = "Exit";
        }
    }

} // GameTexts
