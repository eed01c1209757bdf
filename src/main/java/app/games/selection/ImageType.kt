package app.games.selection

/**
 * The decorative strips of the games screens (clouds, trees, land, grass, the colour-fill wall
 * and ground, the jigsaw sky and ground); ImageTypeAdapter repeats the drawable of one of them.
 * Java callers name it BackgroundLayer, Kotlin ones ImageType.
 */
enum class BackgroundLayer {
    CLOUD1, TREE1, LAND1, GRASS1, CLOUD, TREE, LAND2, GRASS2, C_F_BG, C_F_GROUND, J_BG, J_GROUND
}

typealias ImageType = BackgroundLayer
