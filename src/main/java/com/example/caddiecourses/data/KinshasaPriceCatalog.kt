/*
 * Holds one fixed grocery price snapshot, labelled "Mai 2026", that is built in memory when the
 * object is first used and is never changed afterwards. Each entry is given positionally as a
 * category, a product or brand, a pack size, a whole-number price and a source note. Both public
 * methods hand back that same snapshot, so callers can use either one and get identical results
 * with no I/O and no failure path.
 */
package com.example.caddiecourses.data

object KinshasaPriceCatalog {
    /**
     * Entries are grouped by category in list order, and the same product may appear more than
     * once with a different pack (Regina 5 L at 25_100 and 25 L at 98_750), so the product name
     * alone does not identify an entry. Underscores are Kotlin digit separators: 50_025 is 50025.
     * Only the first entry passes a sixth argument, so the other entries leave that parameter out.
     */
    private val latest = CatalogSnapshot(
        label = "Mai 2026",
        entries = listOf(
            CatalogEntry("Céréales / Riz", "Lion", "Sac 25 kg", 50_025, "TALO + relevés Kinshasa", "Référence de marché"),
            CatalogEntry("Céréales / Riz", "BB", "Sac 25 kg", 49_000, "Zolanews / relevés Kinshasa"),
            CatalogEntry("Céréales / Riz", "Warriors", "Sac 25 kg", 44_080, "ACP, Gambela"),
            CatalogEntry("Sucre", "Kwilu-Ngongo", "Sachet 5 kg", 12_500, "Relevés Kinshasa"),
            CatalogEntry("Sucre", "Local", "Sac 50 kg", 130_000, "Zolanews"),
            CatalogEntry("Sucre", "Blanc importé", "Sac 50 kg", 73_000, "Relevés Kinshasa"),
            CatalogEntry("Lait", "Nido", "900 g", 10_695, "TALO avril 2026"),
            CatalogEntry("Lait", "Belle Hollandaise", "900 g", 25_400, "ACP, Gambela"),
            CatalogEntry("Lait", "Lait entier", "1 litre", 5_089, "Expatistan"),
            CatalogEntry("Sel", "Iodé", "Sachet 1 kg", 1_500, "Relevé Zando"),
            CatalogEntry("Sel", "Table", "Verre", 500, "Convergence commerciale"),
            CatalogEntry("Sel", "Table", "Gobelet", 2_000, "Convergence commerciale"),
            CatalogEntry("Huiles", "Regina", "Bidon 5 L", 25_100, "ACP, avril 2026"),
            CatalogEntry("Huiles", "Regina", "Bidon 25 L", 98_750, "ACP, avril 2026"),
            CatalogEntry("Huiles", "Palme", "Bidon 5 L", 11_000, "Relevé Gambela"),
            CatalogEntry("Huiles", "Sultani", "Bidon 25 L", 95_000, "Relevé Zando"),
            CatalogEntry("Farines / Semoules", "Semoule maïs Extra", "Sac 25 kg", 38_000, "TALO 2025"),
            CatalogEntry("Farines / Semoules", "Farine de maïs Extra", "Sac 25 kg", 42_000, "Relevé Kinshasa"),
            CatalogEntry("Farines / Semoules", "Farine de manioc", "Sac 50 kg", 102_000, "Relevé Kinshasa"),
            CatalogEntry("Farines / Semoules", "Farine de manioc", "Ekolo", 1_500, "Relevé Kinshasa"),
            CatalogEntry("Légumes frais", "Feuilles de manioc", "Botte moyenne", 15_000, "ACP, mars 2026"),
            CatalogEntry("Légumes frais", "Tomates", "Petit bassin", 160_000, "Relevés Kinshasa"),
            CatalogEntry("Légumes frais", "Oignons", "Filet 15 kg", 35_000, "Relevé Kinshasa"),
            CatalogEntry("Légumes frais", "Ail", "Filet 10 kg", 48_000, "Relevé Kinshasa"),
            CatalogEntry("Légumes frais", "Pondu", "Botte", 1_000, "Relevé Gambela"),
            CatalogEntry("Fruits", "Ananas", "Lot", 92_500, "Relevé Kinshasa"),
            CatalogEntry("Fruits", "Safou", "Filet", 125_000, "Relevé Kinshasa"),
            CatalogEntry("Fruits", "Pastèque", "10 kg", 67_500, "Relevé Kinshasa"),
            CatalogEntry("Viandes / Poissons", "Chinchard", "Carton 20 kg", 200_000, "ACP, Kinshasa"),
            CatalogEntry("Viandes / Poissons", "Mungusu", "Carton", 55_000, "ACP, février 2026"),
            CatalogEntry("Viandes / Poissons", "Cuisses poulet AB", "Carton 10 kg", 75_500, "ACP, mai 2026"),
            CatalogEntry("Viandes / Poissons", "Poulet Palmali", "Carton 10 kg", 67_250, "ACP, mai 2026"),
            CatalogEntry("Viandes / Poissons", "Bœuf", "1 kg", 19_462, "Relevé Kinshasa"),
            CatalogEntry("Viandes / Poissons", "Porc", "1 kg", 16_000, "Relevé Kinshasa"),
            CatalogEntry("Œufs", "Poule", "Plateau 30", 12_500, "ACP, mai 2026"),
            CatalogEntry("Condiments", "Cube Maggi", "Unité", 100, "Relevé détail"),
            CatalogEntry("Condiments", "Cube Maggi", "Boîte de 100", 9_500, "Relevé Zando"),
            CatalogEntry("Hygiène", "Le Coq", "Pièce", 600, "Relevé Kinshasa"),
            CatalogEntry("Hygiène", "Monganga", "Pièce", 500, "Relevé Kinshasa"),
            CatalogEntry("Hygiène", "Savon en poudre", "Sachet", 350, "Relevé Kinshasa"),
            CatalogEntry("Boulangerie", "Kanga Journée", "~200 g", 500, "Relevé Kinshasa"),
            CatalogEntry("Boissons", "Eau minérale", "Bouteille 0.5 L", 700, "Relevé Kinshasa"),
            CatalogEntry("Boissons", "Coca / Fanta / Sprite", "Casier 24 x 33 cl", 30_000, "ACP, 2025")
        )
    )

    /**
     * Returns the single cached instance, so repeated calls give the same object.
     */
    fun loadLatest(): CatalogSnapshot = latest

    /**
     * Does not rebuild or reload anything and returns the same instance as loadLatest, so a caller
     * that compares the two results sees no change.
     */
    fun refresh(): CatalogSnapshot = latest
}
