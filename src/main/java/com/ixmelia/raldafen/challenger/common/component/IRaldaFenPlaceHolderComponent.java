package com.ixmelia.raldafen.challenger.common.component;

/**
 * A slot that shows what its code selects; drawn with the params (Boolean isRound, String code).
 */
public interface IRaldaFenPlaceHolderComponent extends IRaldaFenComponent {
}
